/*
 * Checks how the list screens' search models split a "start&&end" value into separate bounds. The
 * trace and invoice models add 00:00 to a start date and 23:59 to an end date. The meeting model
 * keeps plain dates and uses empty strings for a missing part, and the car model's own use-time
 * setter replaces a range set through setDate1.
 */
package com.oa8000.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oa8000.common.model.car.CarListSearch;
import com.oa8000.common.model.meeting.MeetingListSearchModel;
import com.oa8000.common.model.trace.InvoiceListSearch;
import com.oa8000.common.model.trace.TraceListSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list screens' search forms hand ranges over as one "start&&end" value that the models split. */
@RunWith(RobolectricTestRunner.class)
public class SearchConditionTest {

    @Test
    public void traceSearchSplitsRangesIntoWholeDayBounds() {
        TraceListSearch search = new TraceListSearch();
        // Both sides are given, so each becomes a whole-day bound.
        search.setDate1("2024-01-01&&2024-01-31");
        // Only an end date follows the separator.
        search.setDate2("&&2024-02-01");
        // The same separator splits a pair of ids, a category id and a dictionary id, with no time
        // added.
        search.setTemplateSearch("CAT01&&DICT09");

        assertEquals("2024-01-01 00:00", search.getStartTime());
        assertEquals("2024-01-31 23:59", search.getEndTime());
        // An open start stays open instead of becoming " 00:00".
        assertNull(search.getHandleStartTime());
        assertEquals("2024-02-01 23:59", search.getHandleEndTime());
        assertEquals("CAT01", search.getTemplateCategoryId());
        assertEquals("DICT09", search.getTemplateDictId());
    }

    @Test
    public void invoiceDateRangeGetsOneTimeOfDay() {
        InvoiceListSearch invoice = new InvoiceListSearch();
        // receiverTime fills the bill-date bounds rather than a start and end time.
        invoice.setReceiverTime("2024-01-01&&2024-01-31");
        assertEquals("2024-01-01 00:00", invoice.getBillDateFrom());
        assertEquals("2024-01-31 23:59", invoice.getBillDateTo());
    }

    @Test
    public void singleOrMissingValuesLeaveTheEndEmpty() {
        MeetingListSearchModel meeting = new MeetingListSearchModel();
        // With no separator, the whole value is the start and the end is an empty string, not
        // null.
        meeting.setDate1("2024-03-05");
        assertEquals("2024-03-05", meeting.getStartTime());
        assertEquals("", meeting.getEndTime());
        // Null clears both bounds to empty strings.
        meeting.setDate1(null);
        assertEquals("", meeting.getStartTime());
        assertEquals("", meeting.getEndTime());

        // The car list's own use-time field wins over a range set before.
        CarListSearch car = new CarListSearch();
        car.setDate1("2024-01-01&&2024-01-02");
        car.setUserCarTime("2024-05-01&&2024-05-03");
        assertEquals("2024-05-01", car.getStartTime());
        assertEquals("2024-05-03", car.getEndTime());
    }
}
