import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Record store access for the launch counter in MainCanvas.runMain; records hold text.
 */
public class RS
{
	// Opens the store of that name, created when it is absent.
	public static RecordStore j(String name) throws RecordStoreException
	{
		return RecordStore.openRecordStore(name, true);
	}
	public static int Lja(RecordStore rs) throws RecordStoreException
	{
		// This is the id the next addRecord will give.
		return rs.getNextRecordID();
	}
	// Adds the text as a new record and returns its id.
	public static int L(RecordStore rs, String s) throws RecordStoreException
	{
		// getBytes and new String both use the platform's default encoding, so text read back
		// matches what was written.
		final byte[] b = s.getBytes();
		return rs.addRecord(b, 0, b.length);
	}
	public static String j(RecordStore rs, int id) throws RecordStoreException
	{
		// A missing id throws rather than giving null.
		return new String(rs.getRecord(id));
	}
	// Puts the text in record id.
	public static void L(RecordStore rs, String s, int id) throws RecordStoreException
	{
		final byte[] b = s.getBytes();
		rs.setRecord(id, b, 0, b.length);
	}
	public static void L(RecordStore rs) throws RecordStoreException
	{
		rs.closeRecordStore();
	}
}
