/*
 * Mutable description of one downloadable map package, linked into a tree through parentCode and
 * childrenCodes. Identity is the code alone: equals and hashCode both use it, so collections match
 * packages by code, while compareTo sorts by name.
 */
package bike.cobi.domain.plugins.navigation;

import bike.cobi.domain.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MapDownloadPackage implements Comparable<MapDownloadPackage> {
    private String code;

    private String name;

    private String type;

    private String parentCode;

    private long size;

    private List<String> childrenCodes = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MapDownloadPackage))
            return false;

        return TextUtils.equals(code, ((MapDownloadPackage) obj).getCode());
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0 instead of throwing.
        return code == null ? 0 : code.hashCode();
    }

    public List<String> getChildrenCodes() {
        return childrenCodes;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        // Plain concatenation without a separator: parent "de" and name "Berlin" give "deBerlin",
        // and a null parent gives "nullBerlin".
        return getParentCode() + getName();
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setChildrenCodes(List<String> childrenCodes) {
        // Stores the caller's list as is, so later changes to that list show through
        // getChildrenCodes.
        this.childrenCodes = childrenCodes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "[" + code + "(" + name + ")" + ", type=" + type + ", size=" + size + ", parent=" + parentCode + ", children=" + childrenCodes + "]\n";
    }

    @Override
    public int compareTo(MapDownloadPackage mdp) {
        // Compares names, not codes, so two different packages with the same name compare as 0; a
        // null name on either side throws NullPointerException.
        return this.name.compareTo(mdp.name);
    }
}
