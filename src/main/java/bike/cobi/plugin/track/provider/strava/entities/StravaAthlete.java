package bike.cobi.plugin.track.provider.strava.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StravaAthlete {

	/**
	 * The three lists start empty, so a reply without the key yields an empty list rather than
	 * null. A setter or an explicit JSON null can still leave them null.
	 */
	@SerializedName("bikes")
	@Expose
	public List<StravaBike>  bikes                 = new ArrayList<StravaBike>();
	@SerializedName("city")
	@Expose
	public String            city;
	@SerializedName("clubs")
	@Expose
	public List<StravaClub>  clubs                 = new ArrayList<StravaClub>();
	@SerializedName("country")
	@Expose
	public String            country;
	/**
	 * Timestamps stay as the raw JSON strings. Nothing in this class parses them.
	 */
	@SerializedName("created_at")
	@Expose
	public String            createdAt;
	@SerializedName("date_preference")
	@Expose
	public String            datePreference;
	@SerializedName("email")
	@Expose
	public String            email;
	@SerializedName("firstname")
	@Expose
	public String            firstname;
	/**
	 * Typed as Object, so Gson fills it with whatever the JSON holds: string, number as Double,
	 * map, list or null. Check the type before casting.
	 */
	@SerializedName("follower")
	@Expose
	public Object            follower;
	/**
	 * The counts, id, premium and resourceState are boxed and stay null when the key is absent.
	 * Unboxing such a null into int or boolean throws NullPointerException.
	 */
	@SerializedName("follower_count")
	@Expose
	public Integer           followerCount;
	@SerializedName("friend")
	@Expose
	public Object            friend;
	@SerializedName("friend_count")
	@Expose
	public Integer           friendCount;
	/**
	 * Compare ids with equals. == on Integer is reliable only within the Integer cache, -128 to
	 * 127, so two ids of 500 can differ by ==.
	 */
	@SerializedName("id")
	@Expose
	public Integer           id;
	@SerializedName("lastname")
	@Expose
	public String            lastname;
	@SerializedName("measurement_preference")
	@Expose
	public String            measurementPreference;
	@SerializedName("mutual_friend_count")
	@Expose
	public Integer           mutualFriendCount;
	@SerializedName("premium")
	@Expose
	public Boolean           premium;
	@SerializedName("profile")
	@Expose
	public String            profile;
	@SerializedName("profile_medium")
	@Expose
	public String            profileMedium;
	@SerializedName("resource_state")
	@Expose
	public Integer           resourceState;
	@SerializedName("sex")
	@Expose
	public String            sex;
	@SerializedName("shoes")
	@Expose
	public List<StravaShoe>  shoes                 = new ArrayList<StravaShoe>();
	@SerializedName("state")
	@Expose
	public String            state;
	@SerializedName("updated_at")
	@Expose
	public String            updatedAt;

	/**
	 * @return The bikes
	 */
	public List<StravaBike> getBikes() {
		// Returns the stored list itself, not a copy, so changes the caller makes show up in this
		// athlete.
		return bikes;
	}

	/**
	 * @return The city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return The clubs
	 */
	public List<StravaClub> getClubs() {
		return clubs;
	}

	/**
	 * @return The country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return The createdAt
	 */
	public String getCreatedAt() {
		return createdAt;
	}

	/**
	 * @return The datePreference
	 */
	public String getDatePreference() {
		return datePreference;
	}

	/**
	 * @return The email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return The firstname
	 */
	public String getFirstname() {
		return firstname;
	}

	/**
	 * @return The follower
	 */
	public Object getFollower() {
		return follower;
	}

	/**
	 * @return The followerCount
	 */
	public Integer getFollowerCount() {
		return followerCount;
	}

	/**
	 * @return The friend
	 */
	public Object getFriend() {
		return friend;
	}

	/**
	 * @return The friendCount
	 */
	public Integer getFriendCount() {
		return friendCount;
	}

	/**
	 * @return The id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return The lastname
	 */
	public String getLastname() {
		return lastname;
	}

	/**
	 * @return The measurementPreference
	 */
	public String getMeasurementPreference() {
		return measurementPreference;
	}

	/**
	 * @return The mutualFriendCount
	 */
	public Integer getMutualFriendCount() {
		return mutualFriendCount;
	}

	/**
	 * @return The premium
	 */
	public Boolean getPremium() {
		return premium;
	}

	/**
	 * @return The profile
	 */
	public String getProfile() {
		return profile;
	}

	/**
	 * @return The profileMedium
	 */
	public String getProfileMedium() {
		return profileMedium;
	}

	/**
	 * @return The resourceState
	 */
	public Integer getResourceState() {
		return resourceState;
	}

	/**
	 * @return The sex
	 */
	public String getSex() {
		return sex;
	}

	/**
	 * @return The shoes
	 */
	public List<StravaShoe> getShoes() {
		return shoes;
	}

	/**
	 * @return The state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @return The updatedAt
	 */
	public String getUpdatedAt() {
		return updatedAt;
	}

	/**
	 * @param bikes
	 *            The bikes
	 */
	public void setBikes(final List<StravaBike> bikes) {
		// Keeps the caller's list by reference, so later changes to it show here. Null is
		// accepted.
		this.bikes = bikes;
	}

	/**
	 * @param city
	 *            The city
	 */
	public void setCity(final String city) {
		this.city = city;
	}

	/**
	 * @param clubs
	 *            The clubs
	 */
	public void setClubs(final List<StravaClub> clubs) {
		this.clubs = clubs;
	}

	/**
	 * @param country
	 *            The country
	 */
	public void setCountry(final String country) {
		this.country = country;
	}

	/**
	 * @param createdAt
	 *            The created_at
	 */
	public void setCreatedAt(final String createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * @param datePreference
	 *            The date_preference
	 */
	public void setDatePreference(final String datePreference) {
		this.datePreference = datePreference;
	}

	/**
	 * @param email
	 *            The email
	 */
	public void setEmail(final String email) {
		this.email = email;
	}

	/**
	 * @param firstname
	 *            The firstname
	 */
	public void setFirstname(final String firstname) {
		this.firstname = firstname;
	}

	/**
	 * @param follower
	 *            The follower
	 */
	public void setFollower(final Object follower) {
		this.follower = follower;
	}

	/**
	 * @param followerCount
	 *            The follower_count
	 */
	public void setFollowerCount(final Integer followerCount) {
		this.followerCount = followerCount;
	}

	/**
	 * @param friend
	 *            The friend
	 */
	public void setFriend(final Object friend) {
		this.friend = friend;
	}

	/**
	 * @param friendCount
	 *            The friend_count
	 */
	public void setFriendCount(final Integer friendCount) {
		this.friendCount = friendCount;
	}

	/**
	 * @param id
	 *            The id
	 */
	public void setId(final Integer id) {
		this.id = id;
	}

	/**
	 * @param lastname
	 *            The lastname
	 */
	public void setLastname(final String lastname) {
		this.lastname = lastname;
	}

	/**
	 * @param measurementPreference
	 *            The measurement_preference
	 */
	public void setMeasurementPreference(final String measurementPreference) {
		this.measurementPreference = measurementPreference;
	}

	/**
	 * @param mutualFriendCount
	 *            The mutual_friend_count
	 */
	public void setMutualFriendCount(final Integer mutualFriendCount) {
		this.mutualFriendCount = mutualFriendCount;
	}

	/**
	 * @param premium
	 *            The premium
	 */
	public void setPremium(final Boolean premium) {
		this.premium = premium;
	}

	/**
	 * @param profile
	 *            The profile
	 */
	public void setProfile(final String profile) {
		this.profile = profile;
	}

	/**
	 * @param profileMedium
	 *            The profile_medium
	 */
	public void setProfileMedium(final String profileMedium) {
		this.profileMedium = profileMedium;
	}

	/**
	 * @param resourceState
	 *            The resource_state
	 */
	public void setResourceState(final Integer resourceState) {
		this.resourceState = resourceState;
	}

	/**
	 * @param sex
	 *            The sex
	 */
	public void setSex(final String sex) {
		this.sex = sex;
	}

	/**
	 * @param shoes
	 *            The shoes
	 */
	public void setShoes(final List<StravaShoe> shoes) {
		this.shoes = shoes;
	}

	/**
	 * @param state
	 *            The state
	 */
	public void setState(final String state) {
		this.state = state;
	}

	/**
	 * @param updatedAt
	 *            The updated_at
	 */
	public void setUpdatedAt(final String updatedAt) {
		this.updatedAt = updatedAt;
	}

}
