/*
 * Runs a one-time app tour that shows eight full-screen images, indexed 0 to 7, as the background
 * of a single layout, with Previous and Next buttons. onClick moves tourPageIndex up or down and
 * then calls setTourImage, which maps the index to a drawable. It also shows or hides Previous and
 * relabels Next as "Finish" on the last page.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppTourActivity extends Activity implements View.OnClickListener
{
	/**
	 * Current tour page. It starts at 0 by Java default, which matches the tour0 image set in
	 * onCreate.
	 */
	int tourPageIndex; 
	String check_cross_value;
	FrameLayout bgLayout; 
	TextView prevBtn, nextBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_tour);
		
		bgLayout = (FrameLayout) findViewById(R.id.bgLayout);
		prevBtn = (TextView) findViewById(R.id.prevBtn);
		nextBtn = (TextView) findViewById(R.id.nextBtn);
		
		prevBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		
		bgLayout.setBackgroundResource(R.drawable.tour0);
	}

	@Override
	public void onClick(View v) {
		if(v == nextBtn){

			// On the last page (index 7) the Next button, labelled "Finish", closes the tour.
			if(tourPageIndex == 7){
				finish();
			}

			tourPageIndex++;
			setTourImage();
			// Previous is hidden only on page 0. After a Next press the index is at least 1, so
			// this branch shows it.
			if(tourPageIndex > 0){
				prevBtn.setVisibility(View.VISIBLE);
			} else {
				prevBtn.setVisibility(View.INVISIBLE);
			}
			
			if(tourPageIndex == 7){
				nextBtn.setText("Finish");
			} else {
				nextBtn.setText("Next");
			}

		}

		else if(v == prevBtn){

			tourPageIndex--;
			setTourImage();
			// Going back to page 0 hides Previous again. Next keeps its label here, so "Finish"
			// stays until the next Next press resets it.
			if(tourPageIndex  == 0){
				prevBtn.setVisibility(View.INVISIBLE);
			}
			
		}
		
	}

	private void setTourImage() {
		// Index 0 to 7 selects tour0 to tour7. Any other index leaves the current background as it
		// is.
		switch (tourPageIndex) {
		case 0:
			bgLayout.setBackgroundResource(R.drawable.tour0);
			break;

		case 1:
			bgLayout.setBackgroundResource(R.drawable.tour1);
			break;

		case 2:
			bgLayout.setBackgroundResource(R.drawable.tour2);
			break;

		case 3:
			bgLayout.setBackgroundResource(R.drawable.tour3);
			break;

		case 4:
			bgLayout.setBackgroundResource(R.drawable.tour4);
			break;

		case 5:
			bgLayout.setBackgroundResource(R.drawable.tour5);
			break;

		case 6:
			bgLayout.setBackgroundResource(R.drawable.tour6);
			break;

		case 7:
			bgLayout.setBackgroundResource(R.drawable.tour7);
			break;

		default:
			break;
		}
	}
}
