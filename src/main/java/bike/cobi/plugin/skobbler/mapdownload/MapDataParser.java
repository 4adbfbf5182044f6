package bike.cobi.plugin.skobbler.mapdownload;

import bike.cobi.domain.plugins.navigation.MapDownloadPackage;
import bike.cobi.lib.logger.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the map packages offered for download from the map service's maps.xml. Its "packages"
 * element holds one element per package (packageCode, type, size, and the names under
 * "languages", one element per language code); its "world" element nests the package codes as
 * continents, countries and regions, which gives each package its parent and children. Names are
 * taken in the phone's language, else in English, else the code is used.
 */
class MapDataParser {

    private static final String TAG = MapDataParser.class.getSimpleName();

    private final File mapsXmlFile;
    private final Map<String, MapDownloadPackage> packageMap = new HashMap<>();

    MapDataParser(File mapsXmlFile) {
        this.mapsXmlFile = mapsXmlFile;
    }

    /** The packages by code; empty before parse() and after a failed parse. */
    Map<String, MapDownloadPackage> getPackageMap() {
        return packageMap;
    }

    void parse() {
        packageMap.clear();
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mapsXmlFile);
            Element packages = firstChild(document.getDocumentElement(), "packages");
            if (packages == null) {
                return;
            }
            for (Element element = firstChild(packages, null); element != null; element = nextSibling(element)) {
                MapDownloadPackage pack = readPackage(element);
                packageMap.put(pack.getCode(), pack);
            }
            Element world = firstChild(document.getDocumentElement(), "world");
            if (world != null) {
                linkChildren(world, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "could not parse " + mapsXmlFile + ": " + e);
            packageMap.clear();
        }
    }

    private MapDownloadPackage readPackage(Element element) {
        MapDownloadPackage pack = new MapDownloadPackage();
        String code = text(element, "packageCode");
        pack.setCode(code != null ? code : element.getTagName());
        pack.setType(text(element, "type"));
        String size = text(element, "size");
        pack.setSize(size != null ? Long.parseLong(size) : 0L);

        String name = null;
        Element languages = firstChild(element, "languages");
        if (languages != null) {
            name = text(languages, Locale.getDefault().getLanguage());
            if (name == null) {
                name = text(languages, "en");
            }
        }
        pack.setName(name != null ? name : pack.getCode());
        return pack;
    }

    /** Elements named like a known package are packages; the others only group them. */
    private void linkChildren(Element container, MapDownloadPackage parent) {
        for (Element element = firstChild(container, null); element != null; element = nextSibling(element)) {
            MapDownloadPackage pack = packageMap.get(element.getTagName());
            if (pack != null) {
                if (parent != null) {
                    pack.setParentCode(parent.getCode());
                    parent.getChildrenCodes().add(pack.getCode());
                }
                linkChildren(element, pack);
            } else {
                linkChildren(element, parent);
            }
        }
    }

    private static String text(Element parent, String name) {
        Element element = firstChild(parent, name);
        if (element == null) {
            return null;
        }
        String text = element.getTextContent().trim();
        return text.isEmpty() ? null : text;
    }

    /** The first child element with that tag name, or the first child element at all for null. */
    private static Element firstChild(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (name == null || name.equals(((Element) node).getTagName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    private static Element nextSibling(Element element) {
        for (Node node = element.getNextSibling(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }
}
