/*
 * Reads a resistor's colour bands and shows its value. When run on its own thread, runMain first
 * updates a launch counter held through rs. Once that counter reaches four, it shows only a
 * message form and then stops. Otherwise it shows one colour list per band and turns each choice
 * into a number in znach. It formats the result from znach into rezistor and soprot, then draws it
 * through the shared static graphics. Commands are received by polling FW.lastCommand, which is
 * read and cleared in one block synchronized on FW.fw, so each command is taken at most once.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * All state is static, so runMain needs canvas and graphics to be assigned before it starts; it
 * never sets them itself.
 */
public class MainCanvas extends Canvas implements Runnable
{ 
	public static Random RNG;
	public static Image image;
	
	public static MainCanvas canvas;
	public static Graphics graphics;
	
	/**
	 * keyPressed sets both fields; keyReleased clears only heldKey, so lastKey still holds the
	 * most recent key after release.
	 */
	public static int lastKey;
	public static int heldKey;
	
	// counters[0] is used as a loop counter
	public static int[] counters;
	// list indices of the band colours
	public static int time, day, polosa, 
	cereb, zolot, cern, kor, krac, oran, jelt, zel, gol, fiol, ser, bel;
	public static Command select, clicked;
	public static String soprot, mes, mnoz, razdel;
	/**
	 * Five text pieces that are joined in order into soprot; slots a format does not need are set
	 * to empty strings so nothing stray is appended.
	 */
	public static String[] rezistor;
	/**
	 * Number chosen for bands 1 to 4 in order: silver gives -2, gold gives -1, and black through
	 * white give 0 through 9.
	 */
	public static int[] znach;
	
	public static int nextid;
	
	public static RecordStore rs;
	public static String countstr; 
	/**
	 * Launch count after this start's increment; compared against 4 to decide whether the reader
	 * runs.
	 */
	public static int countint;
	public static int index;
	/**
	 * Only copies image to the top-left corner; the result text is drawn elsewhere through
	 * graphics, and the repaint calls in runMain make it visible.
	 */
	public void paint(Graphics g)
	{
	      g.drawImage(MainCanvas.image, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	/**
	 * Any exception from runMain, including an interrupted sleep, ends this thread with no further
	 * output.
	 */
	public void run()
	{
		try
		{
			runMain();
		}
		catch(Exception e) {}
	}
	public void keyPressed(int c)
	{
		lastKey = c;
		heldKey = c;
	}
	public void keyReleased(int c)
	{
		heldKey = 0;
	}
	public static void runMain() throws Exception
	{
		MainCanvas.RNG = new Random();
		MainCanvas.counters = new int[25];
		MainCanvas.lastKey = 0;
		MainCanvas.heldKey = 0;
		MainCanvas.time = 0;
		MainCanvas.day = 0;
		MainCanvas.polosa = 0;
		 
		MainCanvas.cereb = 0;
		MainCanvas.zolot = 0;
		MainCanvas.cern = 0;
		MainCanvas.kor = 0;
		MainCanvas.krac = 0;
		MainCanvas.oran = 0;
		MainCanvas.jelt = 0;
		MainCanvas.zel = 0;
		MainCanvas.gol = 0;
		MainCanvas.fiol = 0;
		MainCanvas.ser = 0;
		MainCanvas.bel = 0;
		MainCanvas.select = new Command(new String(), Command.SCREEN, 1);
		MainCanvas.clicked = new Command(new String(), Command.SCREEN, 1);
		MainCanvas.soprot = new String();
		MainCanvas.mes = new String();
		MainCanvas.mnoz = new String();
		MainCanvas.razdel = new String();
		MainCanvas.znach = new int[4];
		
		MainCanvas.rezistor = new String[5];
		// Fills all five rezistor slots, indices 0 to 4, with empty strings; the loop stops once
		// counters[0] passes 4.
		MainCanvas.counters[0] = 0;
		do
		{
			MainCanvas.rezistor[MainCanvas.counters[0]] = new String();
			MainCanvas.counters[0]++;
		} while (!((MainCanvas.counters[0] > 4) ? true : false));
		MainCanvas.countstr = new String();
		MainCanvas.countint = 0;
		
		MainCanvas.index =0;
		MainCanvas.nextid = 0;
		// The returned store is kept in rs and passed to every later counter call.
		MainCanvas.rs = RS.j("Count");
	    nextid = RS.Lja(rs);

	    if ((nextid == 1) ? true : false)
	    {
	        MainCanvas.index = RS.L(rs, String.valueOf('0'));
	    }
	    // The string obtained with argument 1 is the stored launch count that is read back here.
	    final String s = RS.j(rs, 1);
	    MainCanvas.countstr = new String(s);
	    
		// The stored count is parsed and incremented, then written back with the same argument.
		// For example, a stored 2 becomes 3 and the reader runs; a stored 3 becomes 4, and the
		// message form is shown instead.
		MainCanvas.countint = S.parseInt(MainCanvas.countstr) + 1;
		final String g = new StringBuffer().append(MainCanvas.countint).toString();
		MainCanvas.countstr = new String(g);
		RS.L(rs, MainCanvas.countstr, 1);
		RS.L(rs);
        
		// Ограничение использования количеством запусков
		if ((MainCanvas.countint >= 4) ? true : false)
		{
			// The form replaces any other screen. The loop below ends on any command at all, not
			// just the exit command added here.
			Display.getDisplay(FW.fw).setCurrent(FW.form);
			FW.current = FW.form;
			MainCanvas.index = FW.form.append(
			"Если Вам понравилась эта программа, Вы можете ее приобрести обратившись по адресу sales@samplevendor.example или по моб. тел +70000000000");
			final Command cmd = new Command("Выход", Command.EXIT, 1);
			FW.current.addCommand(cmd);
			Command c;
			do
			{
				Thread.sleep(100);
				synchronized (FW.fw)
				{
					c = FW.lastCommand;
					FW.lastCommand = null;
				}
			}
			 while(((c == null) ? true : false));
			FW.fw.destroyApp(true);
			// бесконечное ожидание окончания выполнения.
			Thread.currentThread().join();
			Thread.sleep(1000);
		}

		// Repeats the whole four-band selection until the check at the end of the loop accepts the
		// first three numbers.
		do
		{
			MainCanvas.mnoz = new String("");
			MainCanvas.razdel = new String("");
			// polosa runs from 1 to 4 and picks the list title and the znach slot, polosa - 1.
			for (MainCanvas.polosa = 1; !((MainCanvas.polosa > 4) ? true : false); MainCanvas.polosa++)
			{
				if ((MainCanvas.polosa == 1) ? true : false)
				{							
					MainCanvas.mes = new String("1-полоса");
				}

				if ((MainCanvas.polosa == 2) ? true : false)
				{							
					MainCanvas.mes = new String("2-полоса");
				}
				if ((MainCanvas.polosa == 3) ? true : false)
				{							
					MainCanvas.mes = new String("3-полоса");
				}
				if ((MainCanvas.polosa == 4) ? true : false)
				{							
					MainCanvas.mes = new String("4-полоса");
				}
				// A new list is built for each band, so no selection or command carries over from
				// the previous band.
				FW.list =
					new List(MainCanvas.mes, List.IMPLICIT);
				Display.getDisplay(FW.fw).setCurrent(FW.list);
				FW.current = FW.list;
				FW.list.setCommandListener(FW.fw);
				// append returns positions 0 to 11 in this order. The comparisons below use these
				// stored indices, so reordering the appends changes which colour maps to which
				// number.
				MainCanvas.cereb =
					FW.list.append("Серебристый", null);
				MainCanvas.zolot =
					FW.list.append("Золотистый", null);
				MainCanvas.cern =
					FW.list.append("Черный", null);
				MainCanvas.kor = FW.list.append("Коричневый", null);
				MainCanvas.krac = FW.list.append("Красный", null);
				MainCanvas.oran =
					FW.list.append(
						"Оранжевый", null);
				MainCanvas.jelt = FW.list.append("Желтый", null);
				MainCanvas.zel =
					FW.list.append("Зеленый", null);
				MainCanvas.gol =
					FW.list.append("Голубой", null);
				MainCanvas.fiol = FW.list.append("Фиолетовый", null);
				MainCanvas.ser =
					FW.list.append("Серый", null);
				MainCanvas.bel =
					FW.list.append("Белый", null);
				MainCanvas.select =
					new Command(
						"Выбрать",
						Command.SCREEN,
						1);
				FW.current.addCommand(
					MainCanvas.select);
				// Polls every 100 ms; any command other than select is taken and dropped.
				do
				{
					Thread.sleep(100);
					synchronized (FW.fw)
					{
						MainCanvas.clicked = FW.lastCommand;
						FW.lastCommand = null;
					}
				}
				while (
					!(
						(MainCanvas.clicked
							== MainCanvas.select)
							? true
							: false));

				Display.getDisplay(FW.fw).setCurrent(MainCanvas.canvas);
				FW.current = MainCanvas.canvas;
				// Each of the twelve colours maps to one number, and exactly one branch matches
				// the selected index.
				if ((FW
					.list
					.getSelectedIndex() == cereb) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = -2;
				}
				if ((FW
					.list
					.getSelectedIndex() == zolot) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = -1;
				}
				if ((FW
					.list
					.getSelectedIndex() == cern) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 0;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== kor) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 1;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== krac) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 2;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== oran) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 3;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== jelt) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 4;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== zel) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 5;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== gol) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 6;
				}
				if ((FW
					.list
					.getSelectedIndex()== fiol) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 7;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== ser) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 8;
				}
				if ((FW
					.list
					.getSelectedIndex()
					== bel) ? true : false)
					{
					znach[MainCanvas.polosa
						- 1] = 9;
				}
			}
			Display.getDisplay(FW.fw).setCurrent(MainCanvas.canvas);
			FW.current = MainCanvas.canvas;
		}
		// Accepts only a first band above 0, a second band of 0 or more, and a third band of at
		// most 6. For example, a grey third band (8) or a gold first band (-1) sends the user
		// through all four lists again.
		while (
			!((((znach[1 - 1] > 0) ? 0xFFFFFFFF : 0)
				& ((znach[2 - 1] >= 0) ? 0xFFFFFFFF : 0)
				& ((znach[3 - 1] <= 6) ? 0xFFFFFFFF : 0))
				!= 0));
		// The third band sets the decimal point and unit. With bands 4 and 7, silver gives "0,47
		// Ом", gold gives "4,7 Ом" and black gives "47 Ом".
		if ((znach[3 - 1] == -2) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =String.valueOf('0');
			MainCanvas.rezistor[2 - 1] =String.valueOf(',');
			MainCanvas.rezistor[3 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[4 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[5 - 1] =" Ом";
		}
		if ((znach[3 - 1] == -1) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =	new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =
				String.valueOf(',');
			MainCanvas.rezistor[3 - 1] =
				new StringBuffer()
					.append(znach[2 - 1])
					.toString();
			MainCanvas.rezistor[4 - 1] =" Ом";
			MainCanvas.rezistor[5 - 1] ="";
		}
		if ((znach[3 - 1] == 0) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[3 - 1] =" Ом";
			MainCanvas.rezistor[4 - 1] ="";
			MainCanvas.rezistor[5 - 1] ="";
		}
		// A brown third band appends a zero: bands 4 and 7 give "470 Ом". Red gives "4,7 КОм",
		// orange "47 КОм" and yellow "470 КОм", following the same pattern.
		if ((znach[3 - 1] == 1) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[3 - 1] =String.valueOf('0');
			MainCanvas.rezistor[4 - 1] =" Ом";
			MainCanvas.rezistor[5 - 1] ="";
		}
		if ((znach[3 - 1] == 2) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =String.valueOf(',');
			MainCanvas.rezistor[3 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[4 - 1] =" КОм";
			MainCanvas.rezistor[5 - 1] ="";
		}
		if ((znach[3 - 1] == 3) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[3 - 1] =" КОм";
			MainCanvas.rezistor[4 - 1] ="";
			MainCanvas.rezistor[5 - 1] ="";
		}
		if ((znach[3 - 1] == 4) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[3 - 1] =String.valueOf('0');
			MainCanvas.rezistor[4 - 1] =" КОм";
			MainCanvas.rezistor[5 - 1] ="";
		}
		// Green and blue use megaohms: bands 4 and 7 give "4,7 МОм" and "47 МОм". Since the loop
		// limits the third band to at most 6, every accepted value reaches one of these branches.
		if ((znach[3 - 1] == 5) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =String.valueOf(',');
			MainCanvas.rezistor[3 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[4 - 1] =	" МОм";
			MainCanvas.rezistor[5 - 1] ="";
		}
		if ((znach[3 - 1] == 6) ? true : false)
		{
			MainCanvas.rezistor[1 - 1] =new StringBuffer().append(znach[1 - 1]).toString();
			MainCanvas.rezistor[2 - 1] =new StringBuffer().append(znach[2 - 1]).toString();
			MainCanvas.rezistor[3 - 1] =" МОм";
			MainCanvas.rezistor[4 - 1] ="";
			MainCanvas.rezistor[5 - 1] ="";
		}
		MainCanvas.graphics.setColor(0,  0, 255);		   	
	       MainCanvas.graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
	        
		// Joins the five pieces, and the empty trailing ones add nothing; for example "4", ",",
		// "7", " КОм", "" gives "4,7 КОм".
		MainCanvas.soprot =
			new String(
				new StringBuffer()
					.append(
						MainCanvas.rezistor[1 - 1])
					.append(
						MainCanvas.rezistor[2 - 1])
					.append(
						MainCanvas.rezistor[3 - 1])
					.append(
						MainCanvas.rezistor[4 - 1])
					.append(
						MainCanvas.rezistor[5 - 1])
					.toString());				
		 MainCanvas.graphics.setColor(225,  0, 0);
		
		 // Draws a fixed line and box at set coordinates across a 128-pixel width; the value text
		 // starts below them at y 40.
		 MainCanvas.graphics.drawLine(0, 20,128, 20);		  
		 MainCanvas.graphics.drawRect(40, 10, 40, 20);
		 MainCanvas.graphics.drawString(MainCanvas.soprot, 30, 40, Graphics.TOP|Graphics.LEFT);
		 MainCanvas.graphics.setColor(0,  0, 255);
	       MainCanvas.graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	       MainCanvas.graphics.drawString("       SampleVendor ", 0, 80, Graphics.TOP| Graphics.LEFT); 
	        
	       // serviceRepaints makes paint run now, so the drawn result is on screen before the wait
	       // for a command begins.
	       MainCanvas.canvas.repaint();
	       MainCanvas.canvas.serviceRepaints();
	       // Создание команды
	       final Command cmd = new Command("Выход", Command.EXIT, 1);
	       // Добавление команды при помощи addCommand()

	       FW.current.addCommand(cmd);					
		Command c;
		// Blocks until any command arrives, then shuts the program down through destroyApp.
		do
		{
			Thread.sleep(100);
			synchronized (FW.fw)
			{
				c = FW.lastCommand;
				FW.lastCommand = null;
			}

		}
		 while(((c == null) ? true : false));	
	
		FW.fw.destroyApp(true);
	}
}
