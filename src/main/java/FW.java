import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the host creates: prepares MainCanvas and its off-screen image, shows the
 * canvas and runs it on a thread of its own. Commands are handed to MainCanvas through
 * lastCommand.
 */
public class FW extends MIDlet implements CommandListener
{
	public static FW fw;
	public static Form form;
	public static List list;
	// the Displayable on screen now, to which MainCanvas adds its commands
	public static Displayable current;
	// the last command given; MainCanvas polls it and clears it, both under FW.fw's lock
	public static volatile Command lastCommand;
	public void startApp()
	{
		FW.fw = this;
		MainCanvas.canvas = new MainCanvas();
		// The image is sized from the canvas, so the canvas has to exist first.
		MainCanvas.image = Image.createImage(MainCanvas.canvas.getWidth(), MainCanvas.canvas.getHeight());
		MainCanvas.graphics = MainCanvas.image.getGraphics();
		FW.form = new Form("");
		MainCanvas.canvas.setCommandListener(this);
		FW.form.setCommandListener(this);
		Display.getDisplay(this).setCurrent(MainCanvas.canvas);
		FW.current = MainCanvas.canvas;
		// The thread starts last, so image, graphics, form and current are all set before
		// MainCanvas runs.
		new Thread(MainCanvas.canvas).start();
	}
	public void pauseApp()
	{
	}
	public void destroyApp(boolean unconditional)
	{
		// This ends the MIDlet. BandsTest.exit waits for its context to go.
		notifyDestroyed();
	}
	/**
	 * Synchronized on this, which is FW.fw's lock. A second command given before MainCanvas polls
	 * replaces the first.
	 */
	public synchronized void commandAction(Command c, Displayable d)
	{
		FW.lastCommand = c;
	}
}
