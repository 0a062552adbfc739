/*
 * Shows an about-us screen in full screen, with the body text read from one of two raw text
 * resources depending on the global headings language flag. onCreate picks English or Sinhala
 * once, and the two button handlers let the user switch afterwards. Each loader reads its whole
 * resource and replaces the body text. The body view is then sized from the display and made
 * scrollable.
 */
package com.example.savanakura_v4_demo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutUsPage extends Activity {
	TextView textAboutUs,textAboutUsHeading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android throws when the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us_page);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				);
		//Assigning IDs to views
		textAboutUs    = findViewById(R.id.textAboutUs);
		textAboutUsHeading    = findViewById(R.id.textAboutUsHeading);
		
		//Setting the font and loading the text in the headings language
		Typeface tfIskoolaPota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
		textAboutUs.setTypeface(tfIskoolaPota, Typeface.NORMAL);
		textAboutUsHeading.setTypeface(tfIskoolaPota, Typeface.NORMAL);
		// Any flag value other than the English string takes the Sinhala branch, including the
		// global default of "Sinhala".
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
		{
			textAboutUsHeading.setText(getString(R.string.text_about_us_heading_english));
			fLoadEnglishText();
		}
		else
		{
			textAboutUsHeading.setText(getString(R.string.text_about_us_heading_sinhala));
			fLoadSinhalaText();
		}
		
		//Calculating screen size
		Display myDisplay = getWindowManager().getDefaultDisplay();
	    int iWidthPixels = myDisplay.getWidth();
	    int iHeightPixels = myDisplay.getHeight();
	    
	    //Resizing the multiline text view
		android.view.ViewGroup.MarginLayoutParams myTextViewParams = (android.view.ViewGroup.MarginLayoutParams)textAboutUs.getLayoutParams();
		
		// Sizes come straight from the display. On a 720x1280 screen the body becomes 715 wide and
		// 1175 tall, placed 160 pixels below the top.
		myTextViewParams.width = iWidthPixels - 5;
		myTextViewParams.height = iHeightPixels - 105;
		myTextViewParams.topMargin = 160;
		myTextViewParams.leftMargin = 0;
		textAboutUs.setLayoutParams(myTextViewParams);
		// Without a movement method the fixed-height TextView would clip text longer than its
		// height instead of scrolling it.
		textAboutUs.setMovementMethod(new ScrollingMovementMethod());

	}
	public void buttonSinhalaClicked(View view)
	{
		textAboutUsHeading.setText(getString(R.string.text_about_us_heading_sinhala));
		fLoadSinhalaText();
	}

	public void buttonEnglishClicked(View view)
	{
		fLoadEnglishText();
		// Unlike the Sinhala handler, the text is loaded before the heading is set, though both
		// end in the same state.
		textAboutUsHeading.setText(getString(R.string.text_about_us_heading_english));
	}

public void fLoadEnglishText()
{
		InputStream inputstreamEnglishHelpText = getResources().openRawResource(R.raw.about_us_english);
		BufferedReader bufferedreaderTextEnglish = new BufferedReader(new InputStreamReader(inputstreamEnglishHelpText));
		String strEnglishTextLine;
		String strEnglishTextAssembled= "";
		try {
			//Skipping the first character of the file
			bufferedreaderTextEnglish.read();
			while((strEnglishTextLine = bufferedreaderTextEnglish.readLine()) != null)
			{
				// Every line, the first included, is prefixed with " \r\n", so the text begins
				// with a line break. For example, remaining lines "A" and "B" give " \r\nA \r\nB".
				strEnglishTextAssembled += " \r\n" + strEnglishTextLine;
			}
			bufferedreaderTextEnglish.close();
			textAboutUs.setText(strEnglishTextAssembled);
		} catch (IOException e) {
			// On a read failure setText is never reached, so the view keeps whatever text it
			// showed before.
			e.printStackTrace();
		}
}
/**
 * Works the same way as fLoadEnglishText, but reads the Sinhala resource.
 */
public void fLoadSinhalaText()
{
		InputStream inputstreamSinhalaHelpText = getResources().openRawResource(R.raw.about_us_sinhala);
		BufferedReader bufferedreaderTextSinhala = new BufferedReader(new InputStreamReader(inputstreamSinhalaHelpText));
		String strSinhalaTextLine;
		String strSinhalaTextAssembled= "";
		try {
			//Skipping the first character of the file
			bufferedreaderTextSinhala.read();
			while((strSinhalaTextLine = bufferedreaderTextSinhala.readLine()) != null)
			{
				strSinhalaTextAssembled += " \r\n" + strSinhalaTextLine;
			}
			bufferedreaderTextSinhala.close();
			textAboutUs.setText(strSinhalaTextAssembled);

		} catch (IOException e) {
			e.printStackTrace();
		}

}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_us_page, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action taken; every other id goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
