/*
 * Runs the app's stop, service and tract queries through the Robolectric application's content
 * resolver and checks the rows returned. Each cursor is read into a list by the rows helper, which
 * also closes it. The last test replaces the database file in the app's files folder with an empty
 * one.
 */
package transit.provider

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.calrofen.interurbanos.AppTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The notes' queries on the shipped stops database, through the app's stops provider. */
@RunWith(AppTestRunner::class)
class StopsProviderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val resolver = context.contentResolver

    /**
     * Reads rows until moveToNext fails and closes the cursor through use, even if the mapper
     * throws. An empty cursor gives an empty list, and a row mapped to null ends the list, since
     * generateSequence stops at the first null.
     */
    private fun <T> Cursor.rows(map: (Cursor) -> T): List<T> = use { c -> generateSequence { if (c.moveToNext()) map(c) else null }.toList() }

    @Test
    fun stopsInAnAreaAndByName() {
        // StopsLoader: the visible area, bounds bound as text, metro and tram only.
        val area = resolver.query(StopContract.Stops.STOPS_URI, null,
            "(? <= ZLATITUDE AND ZLATITUDE<= ?) AND (? <= ZLONGITUDE AND ZLONGITUDE <= ?) AND (? =ZSTYLE OR ? =ZSTYLE)",
            arrayOf("41.37", "41.38", "2.13", "2.15", "3", "4"), "ZNAME")!!.rows(StopRepository::toStop)
        // Styles 3 and 4 are both allowed, yet all three stops in this box are style 3, sorted by
        // ZNAME.
        assertEquals(listOf("Espanya" to 3, "Sants Estació" to 3, "Tarragona" to 3), area.map { it.name to it.style })
        assertEquals("L1 L3", area[0].lines)

        // StopSearchLoader: a name, grouped by name and style.
        val named = resolver.query(StopContract.Stops.STOPS_GROUPED_URI,
            arrayOf("Z_PK as _id", "ZNAME", "ZCODSTOP", "ZLATITUDE", "ZLONGITUDE", "ZADDRESS", "ZSTYLE", "ZCODLINES"),
            "(lower(ZNAME) GLOB ?) AND (? =ZSTYLE)", arrayOf("*gran via - b*", "0"), "ZNAME")!!
            .rows { it.getString(it.getColumnIndex("ZNAME")) }
        // GLOB is case-sensitive, so ZNAME is lowered and the pattern is written in lower case.
        // With '*' at both ends, "gran via - b" matches both names.
        assertEquals(listOf("Gran Via - Balmes", "Gran Via - Bruc"), named)
    }

    @Test
    fun lineSearchFindsServicesAndTheirTracts() {
        // The line search: services by name and style, then one direction of the chosen line.
        val services = resolver.query(ServiceContract.Services.SERVICES_URI, null, "ZSERVICENAME LIKE ? AND  ZSTYLE IN (1)",
            arrayOf("%R%"), "CASE WHEN ZSERVICENAME GLOB '[0-9]*' THEN CAST(ZSERVICENAME AS INT) ELSE ZSERVICENAME END;")!!
            .rows(ServiceCursorMapper::toService)
        // A name starting with a digit is sorted as an integer, and SQLite puts integers before
        // text. R1 and R2 are compared as text.
        assertEquals(listOf("R1", "R2"), services.map { it.name })
        val r2 = services[1]
        assertEquals("Granollers Centre", r2.getDestinationTextByDirection(1))

        val tract = resolver.query(TractContract.Tracts.TRACTS_URI, arrayOf("ZDIRECTION", "ZORDER", "ZCODSTOP", "ZNAME", "ZCODLINES"),
            "ZSERVICE.Z_PK = ? AND ZDIRECTION = ? ", arrayOf(r2.serviceId.toString(), "2"), "ZORDER")!!
            .rows(TractCursorMapper::toTract)
        // Direction 2 starts at the stop that direction 1 is headed for.
        assertEquals("Granollers Centre", tract.first().name)
        assertEquals("71705", tract.last().codStop)
        // ZORDER runs 0, 1, 2 with no gaps, equal to each stop's index in the sorted list.
        assertEquals(tract.indices.toList(), tract.map { it.order })
    }

    @Test
    fun findStopMatchesTheCodeInAnyOfTheStyles() {
        val repository = StopRepository(resolver)
        assertEquals("Barcelona-Sants", repository.findStop("71801", 0, 1).name)
        // A code that exists only under other styles gives null.
        assertEquals(null, repository.findStop("71801", 3, 4))
    }

    @Test
    fun anEmptyDatabaseFileIsReplacedByTheShippedOne() {
        val file = File(context.filesDir, "StopsDatabase.sqlite")
        file.delete()
        // openOrCreateDatabase leaves a valid SQLite file with no tables; stop 1001 must still be
        // found afterwards.
        SQLiteDatabase.openOrCreateDatabase(file, null).close()
        assertEquals("Pl. Espanya - Gran Via", StopRepository(resolver).findStop("1001", 0).name)
    }
}
