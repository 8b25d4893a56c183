// Stand-in for the Baidu location SDK (a device): one reported position's address.
package com.baidu.location;

/**
 * Only address parts here; Baidu's class also carries coordinates.
 */
public class BDLocation {
	private final String city;
	private final String district;
	private final String street;
	private final String streetNumber;

	BDLocation(String city, String district, String street, String streetNumber) {
		this.city = city;
		this.district = district;
		this.street = street;
		this.streetNumber = streetNumber;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}
}
