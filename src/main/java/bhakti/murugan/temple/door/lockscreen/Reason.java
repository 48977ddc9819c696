package bhakti.murugan.temple.door.lockscreen;

import java.util.Random;

/**
 * One falling item with a position, a vertical speed and a randomly chosen image index.
 */
public class Reason {

	float x, y, vy;// position & vertical speed 
	boolean isVisible = false; // is it visible on screen
	int img_no;
	Random mRandom = new Random(); // random varaible to get ran.no. of Reasons
	
	void set(float sx, float sy) // set position
	{
		x = sx; y= sy;
		// nextFloat is in [0,1), so the remainder is in [0,0.01) and vy ends up in [0.005,0.015).
		// Example: 0.537 % 0.01 = 0.007, giving vy = 0.012.
		vy = Math.abs(mRandom.nextFloat()%0.01f)+ 0.005f;
		
		isVisible = false;
		// nextInt % 3 gives -2 to 2, and abs folds that into 0 to 2, so one of three images is
		// chosen.
		img_no=Math.abs(mRandom.nextInt()%3);
	}
		



	void Update()
    
	{
		
	}
	}
