package com.lansalix.map;

/**
 * The app's own location: an address (a POI name when there is one) with its coordinates and
 * address parts.
 */
public class Location {
    private String address;
    private double latitude;
    private double longitude;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;

    public Location() {
    }

    /**
     * Parses the text made by LocationHelper.describePoi, "name@@longitude@@latitude@@address".
     */
    public Location(String describe) {
        String[] parts = describe.split("@@");
        this.address = parts[3];
        this.longitude = Double.parseDouble(parts[1]);
        this.latitude = Double.parseDouble(parts[2]);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
