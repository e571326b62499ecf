/*
 * Reacts to swatch picks in the colour picker's gallery. It copies the chosen preset's red, green
 * and blue into the picker's seek bars and text fields, passes the colour to
 * MahjongTableView.applyTileColor and redraws the preview.
 */
package com.elvavik.android.games.mjfjpfree.admin;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.elvavik.android.games.mjfjpfree.MahjongTableView;

final class GallerySelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{
	final MJColorPicker colorPicker;

	GallerySelectionListener(MJColorPicker colorPicker)
	{
		this.colorPicker = colorPicker;
	}

	@Override
	public final void onItemSelected(AdapterView gallery, View view, int index, long id){
		// While selectedIndex is still -1, a selection only records its index and changes no
		// colour, so a first pick made when no preset matched the stored colour leaves that colour
		// alone.
		if(this.colorPicker.selectedIndex != -1)
		{
			// setProgress reports back through onProgressChanged with fromUser false, which
			// refreshes the text but does not apply the colour, so the colour is applied here
			// instead.
			this.colorPicker.redSeekBar.setProgress(Color.red(((Integer)this.colorPicker.swatchColors.elementAt(index)).intValue()));
			this.colorPicker.greenSeekBar.setProgress(Color.green(((Integer)this.colorPicker.swatchColors.elementAt(index)).intValue()));
			this.colorPicker.blueSeekBar.setProgress(Color.blue(((Integer)this.colorPicker.swatchColors.elementAt(index)).intValue()));

			this.colorPicker.redText.setText(String.valueOf(this.colorPicker.redSeekBar.getProgress()));
			this.colorPicker.greenText.setText(String.valueOf(this.colorPicker.greenSeekBar.getProgress()));
			this.colorPicker.blueText.setText(String.valueOf(this.colorPicker.blueSeekBar.getProgress()));
			MahjongTableView.applyTileColor(this.colorPicker, Color.rgb(Integer.valueOf(this.colorPicker.redText.getText().toString()).intValue(), Integer.valueOf(this.colorPicker.greenText.getText().toString()).intValue(), Integer.valueOf(this.colorPicker.blueText.getText().toString()).intValue()));
			
			this.colorPicker.previewView.invalidate();
		}
		else
		{
			this.colorPicker.selectedIndex = index;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView gallery){
	}
}
