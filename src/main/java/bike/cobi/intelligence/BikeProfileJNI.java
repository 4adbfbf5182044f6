/*
 * Package-private contract giving a bike's circumference, weight and rating as floats.
 */
package bike.cobi.intelligence;

interface BikeProfileJNI
{
    float getBikeCircumference();
    
    float getBikeWeight();
    
    float getBikeRating();
}
