/*
 * Parses a Strava token answer with Gson, whose naming policy maps snake_case JSON keys such as
 * access_token onto camelCase properties, and checks the token and the nested athlete's email,
 * bikes, shoes and clubs.
 */
package bike.cobi.plugin.track.provider.strava.entities

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class StravaEntitiesTest {

    /** Configured as StravaApiFactory configures Strava's converter. */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    @Test
    fun tokenAnswerWithTheAthletesGearAndClubsParses() {
        val response = gson.fromJson("""
            {"access_token": "t0k3n", "athlete": {"id": 7, "email": "rider@example.org",
              "bikes": [{"id": "b1", "name": "Commuter", "primary": true}],
              "shoes": [{"id": "g2", "name": "Runner"}],
              "clubs": [{"id": 3, "name": "Sunday riders"}]}}
        """.trimIndent(), StravaAuthResponse::class.java)

        assertEquals("t0k3n", response.accessToken)
        val athlete = response.athlete
        assertEquals("rider@example.org", athlete.email)
        // Each list holds one element, so single() reads it and also fails the test if the list
        // parsed empty or longer.
        assertEquals("Commuter", athlete.bikes.single().name)
        assertEquals("g2", athlete.shoes.single().id)
        assertEquals(3, athlete.clubs.single().id)
    }
}
