/*
 * Loads a bitmap font from one resource that holds 6-byte glyph records followed by a PNG atlas,
 * then draws strings by clipping to each glyph's cell and drawing the whole atlas shifted so that
 * cell lands at the pen. The private constructor, reached through load, fills the glyph table and
 * the image. draw and drawAligned check the anchor and shift the origin using measure and size,
 * then hand off to drawGlyphs. drawGlyphs saves the Graphics clip, narrows it for each glyph and
 * restores it when done.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
	/**
	 * Indexed by character code 0-255; each filled entry holds the five bytes that follow the
	 * symbol in its record, and codes with no record stay null.
	 */
	private int[][] glyphs;
	private Image image;
	/**
	 * Line height used for vertical anchoring, and also the width that measure returns for a
	 * string with any character above 127.
	 */
	private int size;
	private int spacing = 1;

	/* Constructor *****************************************************************/

	private BitmapFont(String resource, int size) throws IOException
	{
		super();

		this.size = size;

		InputStream stream = null;
		stream = getClass().getResourceAsStream(resource);

		// A missing resource fails with IOException before anything is read.
		if (stream == null) throw new IOException();

		/* available() and one read() may both stop short of the end: read until the stream ends */
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try
		{
			byte[] chunk = new byte[1024];
			int count;
			while ((count = stream.read(chunk)) != -1)
			{
				buffer.write(chunk, 0, count);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		byte[] bytes = buffer.toByteArray();
		int available = bytes.length;

		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// 256 slots cover every unsigned byte symbol; if a symbol appears twice, the later record
		// replaces the earlier one.
		glyphs = new int[256][];
		int index = 0;
		/* 6-byte glyph records run until the PNG signature */
		while ((bytes[index] & 0xFF) != 0x89 || (bytes[index + 1] & 0xFF) != 0x50
				|| (bytes[index + 2] & 0xFF) != 0x4E
				|| (bytes[index + 3] & 0xFF) != 0x47)
		{
			int symbol, xOffset, yOffset, cellWidth, cellHeight, xAdvance;
			symbol = bytes[index] & 0xff;
			xOffset = bytes[index + 1] & 0xff;
			yOffset = bytes[index + 2] & 0xff;
			cellWidth = bytes[index + 3] & 0xff;
			cellHeight = bytes[index + 4] & 0xff;
			xAdvance = bytes[index + 5] & 0xff;
			glyphs[symbol] = new int[5];

			glyphs[symbol][0] = xOffset;
			glyphs[symbol][1] = yOffset;
			glyphs[symbol][2] = cellWidth;
			glyphs[symbol][3] = cellHeight;
			glyphs[symbol][4] = xAdvance;
			index += 6;
		}

		// Everything from the signature on is the PNG, so the image bytes are the tail that starts
		// at index.
		byte[] imgByte = new byte[available - index];
		System.arraycopy(bytes, index, imgByte, 0, available - index);
		image = Image.createImage(imgByte,0,imgByte.length);
	}

	/* Public Methods **************************************************************/

	public static BitmapFont load(String resource, int size) throws IOException
	{
		return new BitmapFont(resource, 21);
	}

	public final void draw(Graphics g, String string, int x, int y, int anchor)
	{
		drawAligned(g, string, x, y, anchor, spacing);
	}

	public final void drawAligned(Graphics g, String string, int x, int y,
			int anchor, int spacing)
	{
		try
		{
			// Exactly one horizontal bit must be set: LEFT alone passes, while LEFT|RIGHT or no
			// horizontal bit throws, and the catch below then skips the draw silently.
			int horizontal = anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER);

			switch (horizontal)
			{
			case Graphics.LEFT:
			case Graphics.RIGHT:
			case Graphics.HCENTER:
				break;
			default: 
				throw new IllegalArgumentException();
			}
			int vertical = anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.VCENTER);
			switch (vertical)
			{
			case Graphics.TOP:
			case Graphics.BOTTOM:
			case Graphics.VCENTER:
				break;
			default: 
				throw new IllegalArgumentException();
			}

			// Example: a 40-pixel string anchored HCENTER|VCENTER with size 21 moves x by -20 and
			// y by -10, so the text centres on the point.
			int width = measure(string);
			int translateX = (anchor & Graphics.RIGHT) != 0 ? -width : ((anchor & Graphics.LEFT) != 0 ? 0
					: -(width >> 1));
			x += translateX;
			int height = size;
			int translateY = (anchor & Graphics.BOTTOM) != 0 ? -height : ((anchor & Graphics.TOP) != 0 ? 0
					: -(height >> 1));
			y += translateY;

			drawGlyphs(g, string, x, y, spacing);
		}catch(IllegalArgumentException e){}
		catch(NullPointerException n){}
	}

	/* Private Methods *************************************************************/

	private void drawGlyphs(Graphics g, String string, int x, int y, int spacing)
	{
		int[] clip = new int[4]; /* save clip rectangle */
		clip[0] = g.getClipX();
		clip[1] = g.getClipY();
		clip[2] = g.getClipWidth();
		clip[3] = g.getClipHeight();

		for (int inc = 0, i = 0; i < string.length(); i++)
		{

			int ch = string.charAt(i) & 0x7FFFFFFF;

			try
			{
				// Only codes 0-255 have table slots; a few typographic marks are mapped to their
				// ASCII forms, and any other wider character is skipped without advancing the pen.
				if (ch > 255)
				{
					/* special single quote in "don't" */
					if (ch == 8217) ch = 39;
					/* special en dash */
					else if (ch == 8211) ch = 45;
					/* open quotes */
					else if (ch == 8220) ch = 34;
					/* close quotes */
					else if (ch == 8221) ch = 34;
					else
						continue;
				}

				/* intersect the glyph cell with the saved clip */
				int[] newClip = new int[4];
				newClip[0] = clip[0] > x + inc ? clip[0] : x + inc;
				newClip[1] = clip[1] > y + glyphs[ch][4] ? clip[1] : y
						+ glyphs[ch][4];

				newClip[2] = clip[0] + clip[2] < x + inc + glyphs[ch][2] ? (clip[0] + clip[2])
						- newClip[0]
						: (x + inc + glyphs[ch][2]) - newClip[0];

				newClip[3] = clip[1] + clip[3] < y + glyphs[ch][4] + glyphs[ch][3] ? (clip[1] + clip[3])
						- newClip[1]
						: (y + glyphs[ch][4] + glyphs[ch][3]) - newClip[1];

				g.setClip(newClip[0], newClip[1], newClip[2], newClip[3]);
				// The whole atlas is drawn shifted by the glyph's offsets with anchor 20
				// (TOP|LEFT), so only this glyph's cell shows through the clip.
				g.drawImage(image,
						x + inc - glyphs[ch][0],
						y - glyphs[ch][1] + glyphs[ch][4], 20);

				inc += (glyphs[ch][2] + spacing);

				// A space advances three extra pixels beyond its glyph width and spacing.
				if (ch == 32) inc += 3;
			}
			/* glyph missing from the font */
			catch (NullPointerException e)
			{
			}
		}

		g.setClip(clip[0], clip[1], clip[2], clip[3]);/* restore original */
	}

	private int measure(String string)
	{
		int i, inc;

		// The width is the sum of each glyph width plus spacing, with a space counted as 3.
		// Example: widths 5 and 6 with spacing 1 give 5+1+6+1 = 13, and dropping the trailing gap
		// leaves 12. An empty string returns -spacing.
		for (inc = 0, i = 0; i < string.length(); i++)
		{
			try
			{
				if ((string.charAt(i) & 0x7FFFFFFF) > 127) return size;

				if (string.charAt(i) == ' ') inc += (3 + spacing);

				else
					inc += (glyphs[string.charAt(i) & 0x7FFFFFFF][2] + spacing);
			}
			catch (NullPointerException e)
			{
			}
		}

		return (inc - spacing);
	}

}
