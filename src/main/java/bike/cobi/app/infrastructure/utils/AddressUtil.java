/*
 * Builds two display lines for a Coordinate's address: the first comes from CoordinateUtil, the
 * second is assembled here from non-empty address fields.
 */
package bike.cobi.app.infrastructure.utils;

import android.text.TextUtils;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.utils.CoordinateUtil;

public final class AddressUtil {
	private AddressUtil(){}

	public static String getFirstAddressLine(Coordinate coordinate) {
		return CoordinateUtil.getFirstAddressLine(coordinate);
	}

	public static String getSecondAddressLine(Coordinate coordinate){
		String result;
		if(!TextUtils.isEmpty(coordinate.getName())){
			// With a name present, street, house number and city are joined, e.g. "Main", "5",
			// "Berlin" gives "Main 5, Berlin"; the country replaces an empty city.
			result = ""+(TextUtils.isEmpty(coordinate.getStreet())?"":coordinate.getStreet())+ (TextUtils.isEmpty(coordinate.getHouseNumber())?"": " "+coordinate.getHouseNumber()) + (TextUtils.isEmpty(coordinate.getStreet())?"": ", ")+ (TextUtils.isEmpty(coordinate.getCity())?(TextUtils.isEmpty(coordinate.getCountry())?"":coordinate.getCountry()):coordinate.getCity());
		}else{
			// Without a name, only the city is shown, falling back to the country, else an empty
			// string.
			result = ""+(TextUtils.isEmpty(coordinate.getCity())?(TextUtils.isEmpty(coordinate.getCountry())?"":coordinate.getCountry()):coordinate.getCity());
		}
		return result;

	}
}
