/*
 * Parses one page of planned tours and checks that nested entities map correctly. Snake_case keys
 * must reach camelCase fields, and the _embedded and _links wrappers must reach embedded and
 * links. The type string must become an enum constant, and a key left out of an item must stay
 * null.
 */
package bike.cobi.plugin.track.provider.komoot.entities

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class KomootEntitiesTest {

    /** Configured as KomootRouteProvider configures the tour API's converter. */
    private val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    /**
     * The lower-case-with-underscores policy is what maps keys such as way_types, display_name and
     * street_name to wayTypes, displayName and streetName. The JSON holds no dates, so the date
     * format is not exercised.
     */
    @Test
    fun plannedToursPageAndTourDetailsParse() {
        val tours = gson.fromJson("""
            {"_embedded": {"tours": [{
              "id": 42, "name": "Around the lake", "sport": "touringbicycle", "type": "tour_planned",
              "distance": 12000.5, "duration": 3600,
              "start_point": {"lat": 47.5, "lng": 9.7, "alt": 400.0},
              "path": [{"index": 0, "location": {"lat": 47.6, "lng": 9.8}}],
              "summary": {"surfaces": [{"type": "sf#asphalt", "amount": 0.8}], "way_types": [{"type": "wt#street", "amount": 1.0}]},
              "_embedded": {
                "creator": {"display_name": "Anna", "_links": {"self": {"href": "https://api/users/anna"}}},
                "coordinates": {"items": [{"lat": 47.5, "lng": 9.7, "alt": 400.0, "t": 0}, {"lat": 47.6, "lng": 9.8, "t": 5000}]},
                "surfaces": {"items": [{"element": "sf#asphalt", "from": 0, "to": 1}]},
                "way_types": {"items": [{"element": "wt#street", "from": 0, "to": 1}]},
                "directions": {"items": [{"cardinal_direction": "NE", "distance": 120, "street_name": "Seeweg"}]}
              }}]}}
        """.trimIndent(), Tours::class.java)

        val tour = tours.embedded.tours.single()
        assertEquals(Tour.Type.TOUR_PLANNED, tour.type)
        assertEquals(9.8, tour.path.single().location.lng, 0.0)
        assertEquals(0.8, tour.summary.surfaces.single().amount, 0.0)
        assertEquals("wt#street", tour.summary.wayTypes.single().type)
        val embedded = tour.embedded
        // The creator's self link sits in the _links object nested under the tour's _embedded
        // section.
        assertEquals("https://api/users/anna", embedded.creator.links.self.href)
        assertEquals(listOf(0, 5000), embedded.coordinates.items.map { it.t })
        // The second coordinate has no alt key, so alt is left null rather than defaulting to
        // zero.
        assertNull(embedded.coordinates.items[1].alt)
        assertEquals("sf#asphalt", embedded.surfaces.items.single().element)
        assertEquals(1, embedded.wayTypes.items.single().to)
        assertEquals("Seeweg", embedded.directions.items.single().streetName)
    }
}
