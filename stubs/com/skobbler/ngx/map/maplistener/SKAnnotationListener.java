// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of a tap on an annotation.
package com.skobbler.ngx.map.maplistener;

import com.skobbler.ngx.map.SKAnnotation;

public interface SKAnnotationListener {

    void onAnnotationSelected(SKAnnotation annotation);
}
