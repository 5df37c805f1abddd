/*
 * Checks ResultCodeStore and DaoMaster on Robolectric's database: saving, ordering, updating and
 * deleting rows, and that an upgrade empties and rebuilds the table.
 */
package com.dralavo.qrcode;

import static org.junit.Assert.*;

import android.content.Context;

import com.dralavo.qrcode.dao.DaoMaster;
import com.dralavo.qrcode.dao.DaoSession;
import com.dralavo.qrcode.dao.ResultCode;
import com.dralavo.qrcode.dao.ResultCodeStore;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultCodeStoreTest {

    @Test
    public void storeSavesReplacesOrdersUpdatesAndDeletes() {
        String time = App.getDateFormat().format(new Date());
        assertTrue(time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        ResultCodeStore.save(new ResultCode(null, "a", "QR", time));
        ResultCodeStore.save(new ResultCode(null, "b", "QR", time));
        ResultCodeStore.save(new ResultCode(null, "c", "EAN", time));
        // Saving with the existing id 2 replaces row b rather than adding a row, so three rows
        // remain: ids 3, 2 and 1 in descending order, giving c, b2 and a.
        ResultCodeStore.save(new ResultCode(2L, "b2", "QR", time));
        List<ResultCode> rows = ResultCodeStore.queryAllOrderedDesc();
        assertEquals(3, rows.size());
        assertEquals(3L, (long) rows.get(0).getId());
        assertEquals("b2", rows.get(1).getContent());

        ResultCode first = rows.get(2);
        first.setContent("a2");
        // After this update, deleteById(3) and the delete of row 2, only row 1 with content a2 is
        // left.
        ResultCodeStore.update(first);
        ResultCodeStore.deleteById(3L);
        ResultCodeStore.delete(rows.get(1));
        // Clearing the identity scope makes loadAll build new objects from the table, as
        // assertNotSame checks, so the stored value a2 is what is read.
        App.daoSession.clearIdentityScope();
        List<ResultCode> left = ResultCodeStore.loadAll();
        assertEquals(1, left.size());
        assertNotSame(first, left.get(0));
        assertEquals("a2", left.get(0).getContent());
    }

    @Test
    public void upgradeDropsRowsAndRecreatesTable() {
        Context context = RuntimeEnvironment.getApplication();
        DaoSession session = DaoMaster.createSession(context, "upgrade.db");
        session.getResultCodeDao().insert(new ResultCode(null, "a", "QR", "t"));
        // Calling onUpgrade from 1 to 2 by hand must drop the row and leave a usable empty table.
        new DaoMaster.DevOpenHelper(context, "upgrade.db").onUpgrade(session.getDatabase(), 1, 2);
        assertEquals(0, session.getResultCodeDao().count());
        session.getResultCodeDao().insert(new ResultCode(null, "b", "QR", "t"));
        assertEquals(1, session.getResultCodeDao().count());
    }
}
