/*
 * Paints the colour picker's preview: a white background with ten copies of the table's BK tile
 * bitmap in one row.
 */
package com.elvavik.android.games.mjfjpfree.admin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;

final class ColorPreviewView extends View
{
	final MJColorPicker colorPicker;
	
	ColorPreviewView(MJColorPicker colorPicker, Context context)
    {
		super(context);
		
		this.colorPicker = colorPicker;
    }

	@Override
	public final void onDraw(Canvas canvas)
    {
		canvas.drawColor(Color.WHITE);
		
		for(int idx = 0; idx < 10; ++idx)
		{
			// Each tile starts width-1 pixels after the previous one, so neighbours overlap by one
			// pixel; with a 40-pixel tile the x offsets run 20, 59, 98 and so on, all at y 100.
			canvas.drawBitmap(MahjongTableView.tileBitmaps.get("BK"), (MahjongTableView.tileBitmaps.get("BK").getWidth()-1)*idx+20, 100, null);
		}
    }
}
