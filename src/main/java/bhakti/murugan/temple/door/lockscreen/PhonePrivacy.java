/*
 * Holds four floats and a visibility flag that phonesettings overwrites together; setMe and
 * direction only get defaults here.
 */
package bhakti.murugan.temple.door.lockscreen;

public class PhonePrivacy {
	
	float find1=0,find2=0,find3=0,find4=0;
	boolean setMe=false, isvisible;
	int direction=0;
	
	public void phonesettings(float find1,float find2,float find3,float find4,boolean visible){
		this.find1 = find1;
		this.find2 = find2;
		this.find3 = find3;
		this.find4 = find4;
		this.isvisible = visible;
	}

}
