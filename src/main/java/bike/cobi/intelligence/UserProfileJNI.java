/*
 * Package-private contract giving a rider's cadence limits, heart rates, sex, age, height and
 * weight.
 */
package bike.cobi.intelligence;

import bike.cobi.intelligence.wrappers.UserSex;

interface UserProfileJNI
{
	float getCadenceMaximum();	
	
	float getCadenceMinimum();	

	float getUserMaximumHR();	
	
	float getUserRestingHR();	

	UserSex getUserGender();	
	
	float getUserAge();	

	float getUserHeight();	
	
	float getUserWeight();	
}
