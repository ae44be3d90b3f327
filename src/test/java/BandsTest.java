import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Bands to value and exit: FW started by the headless host in this JVM, bands chosen as the host
 * gives commands, the value read off MainCanvas, and a command on the screen ends the MIDlet.
 */
public class BandsTest
{
	// the "Выбрать" of the last list answered, so that each list's own command is awaited
	static Command used;
	static void start(String[] rms)
	{
		// The host options come first and the MIDlet class name FW comes last. "system" loads FW
		// with this test's class loader, so the statics read here are the MIDlet's own.
		String[] args = new String[rms.length + 3];
		System.arraycopy(rms, 0, args, 0, rms.length);
		args[rms.length] = "--appclassloader";
		args[rms.length + 1] = "system";
		args[rms.length + 2] = "FW";
		Headless.main(args);
	}
	// Waits for the band list titled title and its "Выбрать", picks item and gives the command.
	static void choose(String title, int item) throws Exception
	{
		// This waits up to 100 × 50 ms = 5 s. Lists come back with the same titles after
		// impossible bands, so only a fresh "Выбрать", not the one last used, shows a new list.
		for (int i = 0; i < 100 && !(FW.list != null && FW.current == FW.list
			&& FW.list.getTitle().equals(title) && MainCanvas.select != BandsTest.used
			&& MainCanvas.select.getLabel().equals("Выбрать")); i++)
		{
			Thread.sleep(50);
		}
		// On timeout this fails here, rather than answering some other screen.
		assertEquals(title, FW.list.getTitle());
		BandsTest.used = MainCanvas.select;
		// The item is selected before the command is given, so the selection is in place when the
		// command is acted on.
		FW.list.setSelectedIndex(item, true);
		FW.fw.commandAction(BandsTest.used, FW.list);
	}
	// list indices: 0 silver, 1 gold, 2 black, 3 brown, 4 red, 5 orange, 6 yellow, 9 violet, 11 white
	static void bands(int b1, int b2, int b3, int b4) throws Exception
	{
		BandsTest.choose("1-полоса", b1);
		BandsTest.choose("2-полоса", b2);
		BandsTest.choose("3-полоса", b3);
		BandsTest.choose("4-полоса", b4);
	}
	// Waits for the value drawn on the canvas.
	static String value() throws Exception
	{
		// soprot stays empty until a value is drawn. After 5 s whatever it holds is returned.
		for (int i = 0; i < 100 && MainCanvas.soprot.length() == 0; i++)
		{
			Thread.sleep(50);
		}
		return MainCanvas.soprot;
	}
	// Gives a command on the screen now, as "Выход" does, and waits for the MIDlet to end.
	static void exit() throws Exception
	{
		assertTrue(MIDletBridge.getMIDletContext(FW.fw) != null);
		FW.fw.commandAction(new Command("Выход", Command.EXIT, 1), FW.current);
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(FW.fw) != null; i++)
		{
			Thread.sleep(50);
		}
		assertTrue(MIDletBridge.getMIDletContext(FW.fw) == null);
	}
	@Test
	public void brownBlackRedGoldIsOneKiloOhmAndACommandExits() throws Exception
	{
		BandsTest.start(new String[0]);
		BandsTest.bands(3, 2, 4, 1);
		assertEquals("1,0 КОм", BandsTest.value());
		// the resistor's body, drawn in red beside the value
		final int[] pixel = new int[1];
		// This reads the pixel at x 40, y 15. The mask drops the alpha byte.
		MainCanvas.image.getRGB(pixel, 0, 1, 40, 15, 1, 1);
		assertEquals(0xE10000, pixel[0] & 0xFFFFFF);
		BandsTest.exit();
	}
	@Test
	public void impossibleBandsBringTheListsAgain() throws Exception
	{
		BandsTest.start(new String[0]);
		// band 1 black, band 2 silver, band 3 white
		BandsTest.bands(2, 2, 4, 1);
		BandsTest.bands(3, 0, 4, 1);
		BandsTest.bands(3, 2, 11, 1);
		BandsTest.bands(6, 9, 5, 1);
		assertEquals("47 КОм", BandsTest.value());
		BandsTest.exit();
	}
}
