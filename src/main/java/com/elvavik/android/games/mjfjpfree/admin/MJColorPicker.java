/*
 * Lets the player pick the tile colour, either with red, green and blue seek bars or from a
 * gallery of seventeen preset swatches. onCreate reads the current colour from
 * AppSettings.tileColor, sets the bars and their texts, renders one tinted tile image per preset
 * and preselects the preset that matches exactly. User drags, and gallery picks once an index is
 * recorded, pass the colour to MahjongTableView.applyTileColor and redraw the preview. onDestroy
 * writes the bars' colour back to AppSettings and the shared preferences.
 */
package com.elvavik.android.games.mjfjpfree.admin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvavik.android.games.mjfjpfree.AppSettings;
import com.elvavik.android.games.mjfjpfree.MahjongTableView;
import com.elvavik.android.games.mjfjpfree.R;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;

import java.util.Vector;

public class MJColorPicker extends Activity implements SeekBar.OnSeekBarChangeListener {
    SeekBar redSeekBar;
    SeekBar greenSeekBar;
    SeekBar blueSeekBar;
    TextView redText;
    TextView greenText;
    TextView blueText;
    Canvas canvas;
    /**
     * One scratch bitmap the size of the BK tile, reused for every swatch and copied out after
     * each one is drawn.
     */
    Bitmap swatchBitmap;
    View previewView;
    Gallery gallery;
    /**
     * Swatch images, one per entry of swatchColors at the same index; SwatchAdapter counts
     * swatchColors but shows these, so both must stay the same length.
     */
    Vector swatchBitmaps = new Vector();
    Vector swatchColors = new Vector();
    /**
     * Gallery index of the preset equal to the stored colour, or -1 when none is;
     * GallerySelectionListener only records the next pick while it is -1.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MahjongTableView's tile bitmaps must already be loaded here: the swatch size comes from
        // the BK tile, and the preview draws that tile too.
        this.swatchBitmap = Bitmap.createBitmap(MahjongTableView.tileBitmaps.get("BK").getWidth(), MahjongTableView.tileBitmaps.get("BK").getHeight(), Bitmap.Config.ARGB_8888);
        swatchBitmap.eraseColor(Color.TRANSPARENT);

        this.canvas = new Canvas(swatchBitmap);

        this.previewView = new ColorPreviewView(this, this);

        LayoutInflater li = LayoutInflater.from(this);
        RelativeLayout view = (RelativeLayout) li.inflate(R.layout.card_color_dialog, null);

        view.addView(previewView);

        this.setContentView(view);

        // tileColor holds a packed ARGB int as decimal text, the same form onDestroy writes; for
        // example "-12352792" is 0xFF4382E8, giving red 67, green 130 and blue 232.
        final int red = Color.red(Integer.valueOf(AppSettings.tileColor).intValue());
        final int green = Color.green(Integer.valueOf(AppSettings.tileColor).intValue());
        final int blue = Color.blue(Integer.valueOf(AppSettings.tileColor).intValue());

        this.redSeekBar = (SeekBar) findViewById(R.id.SeekBarRed);
        this.redSeekBar.bringToFront();
        this.greenSeekBar = (SeekBar) findViewById(R.id.SeekBarGreen);
        this.greenSeekBar.bringToFront();
        this.blueSeekBar = (SeekBar) findViewById(R.id.SeekBarBlue);
        this.blueSeekBar.bringToFront();

        // The listeners are attached only further down, so these calls reach no onProgressChanged,
        // and the texts are filled by hand below.
        this.redSeekBar.setProgress(red);
        this.greenSeekBar.setProgress(green);
        this.blueSeekBar.setProgress(blue);

        this.redText = (TextView) findViewById(R.id.TextViewRed);
        this.greenText = (TextView) findViewById(R.id.TextViewGreen);
        this.blueText = (TextView) findViewById(R.id.TextViewBlue);

        this.redText.bringToFront();
        this.greenText.bringToFront();
        this.blueText.bringToFront();

        this.redText.setText(String.valueOf(this.redSeekBar.getProgress()));
        this.greenText.setText(String.valueOf(this.greenSeekBar.getProgress()));
        this.blueText.setText(String.valueOf(this.blueSeekBar.getProgress()));

        this.redSeekBar.setOnSeekBarChangeListener(this);
        this.greenSeekBar.setOnSeekBarChangeListener(this);
        this.blueSeekBar.setOnSeekBarChangeListener(this);

        // The order here is the gallery order and the index space of selectedIndex.
        this.swatchColors.addElement(new Integer(Color.rgb(67, 130, 232)));
        this.swatchColors.addElement(new Integer(Color.rgb(73, 177, 28)));
        this.swatchColors.addElement(new Integer(Color.rgb(187, 59, 40)));
        this.swatchColors.addElement(new Integer(Color.rgb(52, 98, 172)));
        this.swatchColors.addElement(new Integer(Color.rgb(52, 126, 27)));
        this.swatchColors.addElement(new Integer(Color.rgb(147, 54, 47)));
        this.swatchColors.addElement(new Integer(Color.rgb(70, 153, 223)));
        this.swatchColors.addElement(new Integer(Color.rgb(107, 198, 88)));
        this.swatchColors.addElement(new Integer(Color.rgb(204, 79, 77)));
        this.swatchColors.addElement(new Integer(Color.rgb(205, 100, 192)));
        this.swatchColors.addElement(new Integer(Color.rgb(137, 78, 194)));
        this.swatchColors.addElement(new Integer(Color.rgb(183, 96, 12)));
        this.swatchColors.addElement(new Integer(Color.rgb(180, 135, 0)));
        this.swatchColors.addElement(new Integer(Color.rgb(175, 168, 0)));
        this.swatchColors.addElement(new Integer(Color.rgb(0, 79, 77)));
        this.swatchColors.addElement(new Integer(Color.rgb(70, 70, 70)));
        this.swatchColors.addElement(new Integer(Color.rgb(205, 100, 0)));

        for (int idx = 0; idx < this.swatchColors.size(); idx++) {
            final int color = ((Integer) this.swatchColors.elementAt(idx)).intValue();

            // Each pass repaints the shared bitmap: the bk.png asset, then the colour blended with
            // SCREEN, which only lightens (a channel of 128 screened with 128 gives about 191),
            // then the frame_none overlay.
            this.canvas.drawBitmap(AssetBitmaps.loadBitmap(this, "images/bk.png"), 0, 0, null);
            this.canvas.drawColor(color, PorterDuff.Mode.SCREEN);
            this.canvas.drawBitmap(MahjongTableView.tileBitmaps.get("frame_none"), 0, 0, null);
            this.swatchBitmap.setPixel(0, 0, Color.TRANSPARENT);
            this.swatchBitmap.setPixel(this.swatchBitmap.getWidth() - 1, 0, Color.TRANSPARENT);
            this.swatchBitmap.setPixel(0, this.swatchBitmap.getHeight() - 1, Color.TRANSPARENT);
            this.swatchBitmap.setPixel(this.swatchBitmap.getWidth() - 1, this.swatchBitmap.getHeight() - 1, Color.TRANSPARENT);

            // A copy is stored because swatchBitmap is overwritten on the next pass; keeping the
            // scratch bitmap itself would make every entry show the last colour.
            this.swatchBitmaps.addElement(this.swatchBitmap.copy(Bitmap.Config.ARGB_8888, false));

            // Exact match on all three channels; with the example above, the first preset matches
            // and selectedIndex becomes 0. The presets are all distinct, so at most one can match,
            // and no match leaves -1.
            if (Color.red(((Integer) this.swatchColors.elementAt(idx)).intValue()) == red && Color.green(((Integer) this.swatchColors.elementAt(idx)).intValue()) == green && Color.blue(((Integer) this.swatchColors.elementAt(idx)).intValue()) == blue)
                this.selectedIndex = idx;
        }

        this.gallery = (Gallery) findViewById(R.id.gallery);
        this.gallery.setOnItemSelectedListener(new GallerySelectionListener(this));
        this.gallery.setAdapter(new SwatchAdapter(this, this));
        if (this.selectedIndex != -1) {
            this.gallery.setSelection(this.selectedIndex);
        }

        this.gallery.bringToFront();

        // Set before the picker is left: a result set once it has finished reaches no caller.
        this.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onDestroy() {
        // Saves in the same decimal ARGB form onCreate parses: bars at 67, 130, 232 store
        // "-12352792" in AppSettings.tileColor and under list_tile_color_preference.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        final int color = Color.rgb(this.redSeekBar.getProgress(), this.greenSeekBar.getProgress(), this.blueSeekBar.getProgress());

        AppSettings.tileColor = String.valueOf(color);

        editor.putString("list_tile_color_preference", String.valueOf(color));

        // commit writes synchronously, so the preference is stored before the activity goes away.
        editor.commit();

        super.onDestroy();

        this.finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == this.redSeekBar)
            this.redText.setText(String.valueOf(this.redSeekBar.getProgress()));
        else {
            if (seekBar == this.greenSeekBar) {
                this.greenText.setText(String.valueOf(this.greenSeekBar.getProgress()));
            } else {
                if (seekBar == this.blueSeekBar)
                    this.blueText.setText(String.valueOf(this.blueSeekBar.getProgress()));
            }
        }
        // Only user drags apply the colour here, because progress set from code arrives with
        // fromUser false. The colour is rebuilt from the three text fields, which mirror the bars.
        if (fromUser) {
            MahjongTableView.applyTileColor(this, Color.rgb(Integer.valueOf(this.redText.getText().toString()).intValue(), Integer.valueOf(this.greenText.getText().toString()).intValue(), Integer.valueOf(this.blueText.getText().toString()).intValue()));

            this.previewView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
