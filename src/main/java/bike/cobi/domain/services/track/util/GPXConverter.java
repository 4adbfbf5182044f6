package bike.cobi.domain.services.track.util;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.lib.logger.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Helper class that handles reading and writing of gpx data.
 *
 */
public class GPXConverter {

    private static final String GPX_CREATOR = "COBI";
    private static final String TAG = "GPXConverter";
    private static final boolean WITH_BAROMETR = true;

    /**
     * Collects every descendant with this tag name in document order, not only direct children.
     * The cast holds because getElementsByTagName returns element nodes only.
     */
    private static ArrayList<Element> getElements(Element documentElement, String elementName) {
        ArrayList<Element> list = new ArrayList<>();
        NodeList nodes = documentElement.getElementsByTagName(elementName);
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            list.add((Element) node);
        }
        return list;
    }

    /**
     * Creates a parser factory that rejects doctype declarations, so no external entities are resolved.
     * Falls back to not expanding entity references where the feature is unsupported.
     */
    private static DocumentBuilderFactory newSecureFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // With this feature set, any input that carries a DOCTYPE fails to parse with
            // SAXException, so readGpx returns null for it.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            factory.setExpandEntityReferences(false);
        }
        return factory;
    }


    /**
     * Read gpx input stream, and generate a {@link Track} object.
     *
     * @param trackXMLInputStream the gpx string as an {@link InputStream}.
     * @return the generated Track object, or null if reading failed.
     */
    public static Track readGpx(InputStream trackXMLInputStream) {
        Track track = null;

        try {
            track = new Track();
            // The factory is not namespace aware, so tags are matched by their literal qualified
            // name. Prefixed tags such as gpx:trk are not found.
            DocumentBuilder dBuilder = newSecureFactory().newDocumentBuilder();
            Document document = dBuilder.parse(trackXMLInputStream);

            Element rootElement = document.getDocumentElement();
            ArrayList<Element> trk = getElements(rootElement, "trk");
            // All trk elements go into one Track. Their points are appended in document order, and
            // a name or desc from a later track replaces an earlier one.
            for (Element currentTrack : trk) {
                ArrayList<Element> nameElements = getElements(currentTrack, "name");
                // The search covers all descendants, but only a name or desc that is a direct child
                // of the track is used. The last one in document order is kept.
                for (Element name : nameElements) {
                    if (name.getParentNode() == currentTrack) {
                        track.setName(name.getTextContent());
                    }
                }
                ArrayList<Element> conditionElements = getElements(currentTrack, "desc");
                for (Element description : conditionElements) {
                    if (description.getParentNode() == currentTrack) {
                        track.setDescription(description.getTextContent());
                    }
                }
                ArrayList<Element> trksegElements = getElements(currentTrack, "trkseg");
                for (Element currentTrackSegment : trksegElements) {
                    ArrayList<Element> currentTrackPoints = getElements(currentTrackSegment, "trkpt");
                    for (Element trackPoint : currentTrackPoints) {
                        // A missing lat or lon attribute reads as an empty string. parseDouble
                        // then throws NumberFormatException, which is caught below and makes
                        // this method return null.
                        double latitude = Double.parseDouble(trackPoint.getAttribute("lat"));
                        double longitude = Double.parseDouble(trackPoint.getAttribute("lon"));
                        Coordinate.Builder coordinateBuilder = new Coordinate.Builder(latitude, longitude).setProvider("gpx");

                        ArrayList<Element> timeElements = getElements(trackPoint, "time");
                        for (Element timeElement : timeElements) {
                            String time = timeElement.getTextContent();
                            if (time != null) {
                                // The text must include an offset or zone, such as a trailing Z or
                                // +02:00. Without one, Instant.from throws DateTimeException,
                                // which is caught below. If a point has several time elements, the
                                // last one wins.
                                DateTimeFormatter timeFormat = DateTimeFormatter.ISO_DATE_TIME;
                                long epoch = Instant.from(timeFormat.parse(time)).toEpochMilli();
                                coordinateBuilder.setTime(epoch);
                            }
                        }
                        ArrayList<Element> elevationElements = getElements(trackPoint, "ele");
                        for (Element elevationElement : elevationElements) {
                            String elevation = elevationElement.getTextContent();
                            if (elevation != null) {
                                coordinateBuilder.setAltitude(Double.parseDouble(elevation));
                            }
                        }
                        Coordinate coordinate = coordinateBuilder.build();
                        track.addCoordinate(coordinate);
                    }
                }
            }
        } catch (ParserConfigurationException | IOException | SAXException | NumberFormatException | DateTimeException e) {
            Log.e(TAG, "Error reading gpx", e);
            track = null;
        }
        return track;
    }

    /**
     * Generate a gpx string out of the supplied Track Object.
     *
     * @param outputStream The {@link OutputStream} where we output the gpx.
     * @param track        The track object containing values to generate the gpx string.
     */
    public static void writeGpx(OutputStream outputStream, Track track) {
        try {
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document docDocument = docBuilder.newDocument();

            // add gpx
            Element gpxElement = docDocument.createElement("gpx");
            gpxElement.setAttribute("version", "1.1");
            if (WITH_BAROMETR) {
                gpxElement.setAttribute("creator", GPX_CREATOR + " with Barometer");
            } else
                gpxElement.setAttribute("creator", GPX_CREATOR);
            // These are set as plain attributes and the serializer writes them unchanged, so the
            // output declares the GPX 1.1 default namespace and schema.
            gpxElement.setAttribute("xmlns", "http://www.topografix.com/GPX/1/1");
            gpxElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            gpxElement.setAttribute("xsi:schemaLocation", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd");
            docDocument.appendChild(gpxElement);

            // add trk (track)
            Element trk = docDocument.createElement("trk");
            // Exactly one trk and one trkseg are written, so segments read by readGpx are merged
            // into a single segment.
            gpxElement.appendChild(trk);
            if (track.getName() != null) {
                Element name = docDocument.createElement("name");
                name.setTextContent(track.getName());
                trk.appendChild(name);
            }
            if (track.getDescription() != null) {
                Element desc = docDocument.createElement("desc");
                desc.setTextContent(track.getDescription());
                trk.appendChild(desc);
            }
            // add trkseg (track segment)
            Element trkseg = docDocument.createElement("trkseg");
            trk.appendChild(trkseg);

            List<Coordinate> coordinates = track.getCoordinateList();
            for (Coordinate coordinate : coordinates) {
                // add trkpt (track point)
                Element trkpt = docDocument.createElement("trkpt");
                trkseg.appendChild(trkpt);
                trkpt.setAttribute("lat", String.valueOf(coordinate.getLat()));
                trkpt.setAttribute("lon", String.valueOf(coordinate.getLng()));

                double eleVal = coordinate.getAltitude();
                // ele is written only when the coordinate reports an altitude and that altitude is
                // a number.
                if (!Double.isNaN(eleVal) && coordinate.hasAltitude()) {
                    Element ele = docDocument.createElement("ele");
                    ele.setTextContent(Double.toString(eleVal));
                    trkpt.appendChild(ele);
                }

                long time = coordinate.getTime();
                // A negative time means no timestamp, and the element is omitted. Zero is written
                // as the epoch. ISO_INSTANT always prints UTC with a trailing Z, which readGpx
                // parses back.
                if (time >= 0) {
                    Instant instant = Instant.ofEpochMilli(time);
                    DateTimeFormatter timeFormat = DateTimeFormatter.ISO_INSTANT;
                    String isoDate = timeFormat.format(instant);
                    Element timeStamp = docDocument.createElement("time");
                    timeStamp.setTextContent(isoDate);
                    trkpt.appendChild(timeStamp);
                }
            }
            // A default Transformer writes an XML declaration and no indentation.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.transform(new DOMSource(docDocument), new StreamResult(outputStream));
        } catch (ParserConfigurationException | TransformerException e) {
            Log.e(TAG, "Error writing gpx", e);
        }
    }
}
