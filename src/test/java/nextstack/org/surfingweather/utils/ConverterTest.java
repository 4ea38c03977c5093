/*
 * Checks Converter's output at the values where it changes: distance units and truncation,
 * hemisphere letters, compass sector edges, and time-zone conversion.
 */
package nextstack.org.surfingweather.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

import nextstack.org.surfingweather.Robo;

public class ConverterTest extends Robo {

    @Test
    public void distancesChangeUnitAtTheirBoundariesAndTruncate() {
        // Below 1000 m the metre count is shown; from 1000 m the kilometre count is truncated, so
        // 1999 m is still 1km.
        assertEquals("999m", Converter.getDisplayMetric(999));
        assertEquals("1km", Converter.getDisplayMetric(1000));
        assertEquals("1km", Converter.getDisplayMetric(1999));
        // 1609 m is 5278 ft, 1610 m is 5282 ft: past 5280 ft the unit is the mile.
        assertEquals("5278ft", Converter.getDisplayImperial(1609));
        assertEquals("1mi", Converter.getDisplayImperial(1610));
        // A nautical mile is 1852 m: 1851 m is 0.9995 nmi, truncated to 0, and 1853 m is 1.0005,
        // shown as 1.
        assertEquals("0nmi", Converter.getDisplayNautical(1851));
        assertEquals("1nmi", Converter.getDisplayNautical(1853));
    }

    @Test
    public void coordinatesCarryTheirHemisphere() {
        assertEquals("33.81N", Converter.getDisplayLat(33.8123));
        assertEquals("33.81S", Converter.getDisplayLat(-33.8123));
        // Zero counts as south and west, so only positive values get N or E; two decimals are
        // kept.
        assertEquals("0.00S", Converter.getDisplayLat(0d));
        assertEquals("151.21E", Converter.getDisplayLng(151.2093));
        assertEquals("151.21W", Converter.getDisplayLng(-151.2093));
        assertEquals("0.00W", Converter.getDisplayLng(0d));
    }

    @Test
    public void compassSectorsTakeTheEarlierBranchAtTheirEdges() {
        assertEquals("N", Converter.degreeToCompassLetter(0));
        // Sectors are 22.5° wide, centred on the points, and an edge value joins the lower sector;
        // N shows no degrees, while other sectors prefix the rounded bearing, so 11.26 gives 11°.
        assertEquals("N", Converter.degreeToCompassLetter(11.25));
        assertEquals("11° NNE", Converter.degreeToCompassLetter(11.26));
        assertEquals("90° E", Converter.degreeToCompassLetter(90));
        // 236.25 is 225 + 11.25, the top edge of SW, so it stays SW rather than WSW.
        assertEquals("236° SW", Converter.degreeToCompassLetter(236.25));
        assertEquals("349° NNW", Converter.degreeToCompassLetter(348.7));
        assertEquals("N", Converter.degreeToCompassLetter(348.75));
        assertEquals("N", Converter.degreeToCompassLetter(360));
        assertEquals("", Converter.degreeToCompassLetter(-1));
        assertEquals("", Converter.degreeToCompassLetter(361));
    }

    @Test
    public void timesAreShownInTheUsersZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+10"));
            assertEquals("16:30", Converter.convertToUserTimeZone("06", "30"));
            assertEquals("10:00 AM", Converter.miliSecToDate(0));
            assertEquals("10:00", Converter.convertToUserTimeZone(new java.util.Date(0)));
            // Singapore has been 8 hours ahead since 1982, and was 7:30 ahead before.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
            // An offset taken at the epoch would give 14:00, so 14:30 shows that the conversion
            // uses the zone's present offset.
            assertEquals("14:30", Converter.convertToUserTimeZone("06", "30"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
