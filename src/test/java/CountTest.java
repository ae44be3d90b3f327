import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * The launch count in the record store "Count", kept in files under a new user.home from one
 * start of FW to the next, and the purchase form from the fourth launch on.
 */
public class CountTest
{
	static final String[] RMS = {"--rms", "file"};
	static String count() throws Exception
	{
		// false makes this fail if the store does not exist. Record 1 holds the count as text.
		final RecordStore rs = RecordStore.openRecordStore("Count", false);
		final String s = new String(rs.getRecord(1));
		rs.closeRecordStore();
		return s;
	}
	// Waits for the purchase form and checks its text.
	static void purchaseForm() throws Exception
	{
		for (int i = 0; i < 100 && !(FW.current == FW.form && FW.form.size() > 0); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(FW.current == FW.form);
		assertTrue(((StringItem) FW.form.get(0)).getText().startsWith("Если Вам понравилась эта программа"));
	}
	@Test
	public void fromTheFourthLaunchThePurchaseFormTakesTheListsPlace() throws Exception
	{
		// This is set before the first start, so the store starts absent and the first launch
		// counts 1.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		for (int n = 1; n <= 3; n++)
		{
			BandsTest.start(CountTest.RMS);
			BandsTest.bands(3, 2, 4, 1);
			assertEquals("1,0 КОм", BandsTest.value());
			// Launch n leaves n in the store.
			assertEquals(String.valueOf(n), CountTest.count());
			BandsTest.exit();
		}
		BandsTest.start(CountTest.RMS);
		CountTest.purchaseForm();
		assertEquals("4", CountTest.count());
		final RecordStore rs = RecordStore.openRecordStore("Count", false);
		// Writing "9" here makes the next launch store 10.
		rs.setRecord(1, "9".getBytes(), 0, 1);
		rs.closeRecordStore();
		// The purchase form also ends on a command.
		BandsTest.exit();
		// "10" sorts before "4" as text: the count is compared as a number
		BandsTest.start(CountTest.RMS);
		CountTest.purchaseForm();
		assertEquals("10", CountTest.count());
		BandsTest.exit();
	}
}
