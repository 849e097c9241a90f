/*
 * Models a customer address with many optional fields, mostly strings, which the getters report as
 * "" when null. It converts to the Address domain entity and back, and can flatten itself into a
 * string map by going through Gson and a JSONObject. WhatsApp consent is kept inside a
 * CustomerOptIns holder. The constructor from Address builds that holder, and
 * getNotificationsOptInwhatsapp, toAddress and getAddressMap read it. Being Serializable, the
 * whole object with its nested opt-ins and pickup store can be passed as one value.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;
import app.model.pickup.PickupStoreModel;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.galnevik.android.modules.myaccount.domain.entities.Address;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class CustomerAddressModel implements Serializable {
  private static final String TAG = "g0";
  private String additionalInformation;
  private String apartment;
  private String betweenStreet1;
  private String betweenStreet2;

  /**
   * cityId and cityName sit beside city, but toAddress passes only city, so the id and the name
   * never reach the Address entity.
   */
  private String cityId;
  private String cityName;
  private String company;
  private String country;
  private String countryCode;
  /**
   * countryId and id are the only Integer fields; their getters turn null into 0 through
   * AppUtils.integerOrZero.
   */
  private Integer countryId;
  private String countryName;
  private Boolean defaultBilling;
  /**
   * Starts false rather than null, so a new instance reports false before any setter runs.
   */
  private Boolean isFastLaneConfiguration = false;
  private Boolean defaultShipping;
  private String neighborhood;
  private String city;
  private Integer id;
  private String lastName;
  private String firstName;
  private String phone;
  private String region;
  private String type;
  private String postcode;
  /**
   * The constructor from Address always creates this opt-ins holder, while the no-arg constructor
   * leaves it null.
   */
  private CustomerOptIns notifications;
  private String regionId;
  private String line1;
  private String line2;
  private String mobilePhone;
  private String prefix;
  private String streetNumber;
  private String taxIdentificationNumber;
  private String title;

  /**
   * No setter here assigns the pickup store, and it is left out of toAddress and toString.
   */
  private PickupStoreModel pickupStore;


  private String regionName;
  private String regionCode;
  private String maternalName;


  private String municipality;

  private String department;

  private String lot;

  private String invoiceType;

  private String urbanization;

  private String payerObligationId;

  private String identificationTypeId;

  private String nationalRegistrationNumber;

  private String taxSchemeId;

  private String taxpayerTypeId;

  private String geohash;
  private Boolean isComplete;


  /**
   * Leaves every field null except isFastLaneConfiguration, which starts false.
   */
  public CustomerAddressModel() {

  }

  /**
   * Serializes this object with Gson, parses that text into a JSONObject, converts it with
   * AppUtils.jsonObjectToMap, and turns every key and value into a string. Gson skips null fields
   * by default, so only fields that are set become keys. Any exception along the way yields an
   * empty map rather than a partial one.
   */
  public Map<String, String> getAddressMap() {
    try {
      Gson gson = new Gson();
      JSONObject jsonObject = new JSONObject(gson.toJson(this));
      Set entrySet = (jsonObject != JSONObject.NULL ? AppUtils.jsonObjectToMap(jsonObject) : new HashMap<>()).entrySet();
      Map<String, String> hashMap = new HashMap<>();
      // Raw Iterator and Map.Entry types are used because the entry set is untyped; keys and
      // values are turned into strings with toString.
      Iterator it = entrySet.iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry) it.next();
        // regionName is also copied under "region". When both are present, regionName decides the
        // "region" value whatever the iteration order. For example, region "X" and regionName "Y"
        // give region "Y".
        if (entry.getKey().toString().toLowerCase().equals("regionname")) {
          hashMap.put("region", entry.getValue().toString());
        } else if (entry.getKey().toString().equals("region") && hashMap.containsKey("region")) {
          continue;
        }
        // Every entry is also stored under its own key, including regionName after its copy to
        // "region"; the only entry left out is a "region" that arrives after regionName has
        // already set it.
        hashMap.put(entry.getKey().toString(), entry.getValue().toString());
      }
      // Always written after the loop, as "true" or "false", so it replaces any key of the same
      // name that came from the JSON.
      hashMap.put("notificationsOptInwhatsapp", getNotificationsOptInwhatsapp().toString());
      return hashMap;
    } catch (Exception e) {
      e.printStackTrace();
      return new HashMap<>();
    }
  }

  /**
   * Returns false when either the holder or its opt-ins is missing; otherwise it returns the
   * opt-ins' WhatsApp value unchanged.
   */
  public Boolean getNotificationsOptInwhatsapp() {
    if (this.notifications == null || this.notifications.getOptIns() == null) {
      return false;
    }
    return this.notifications.getOptIns().getWhatsapp();
  }

  /**
   * Builds the domain Address with every string field defaulted to "", id defaulted to 0 and the
   * three flags defaulted to false. The arguments are positional and most of them are Strings, so
   * swapping two still compiles; their order must follow the Address parameter list. Fields such
   * as cityId, country, company, title and prefix are not passed.
   */
  public Address toAddress() {
    return new Address(
            AppUtils.integerOrZero(this.id),
            this.line1 == null ? "" : this.line1,
            this.line2 == null ? "" : this.line2,
            this.lot == null ? "" : this.lot,
            this.firstName == null ? "" : this.firstName,
            this.lastName == null ? "" : this.lastName,
            this.type == null ? "" : this.type,
            this.neighborhood == null ? "" : this.neighborhood,
            this.municipality == null ? "" : this.municipality,
            this.region == null ? "" : this.region,
            this.regionName == null ? "" : this.regionName,
            this.city == null ? "" : this.city,
            this.urbanization == null ? "" : this.urbanization,
            this.department == null ? "" : this.department,
            this.apartment == null ? "" : this.apartment,
            this.postcode == null ? "" : this.postcode,
            this.phone == null ? "" : this.phone,
            this.mobilePhone == null ? "" : this.mobilePhone,
            this.streetNumber == null ?
                    "" : this.streetNumber,
            this.additionalInformation == null ?
                    "" : this.additionalInformation,
            AppUtils.booleanOrFalse(this.defaultBilling),
            AppUtils.booleanOrFalse(this.defaultShipping),
            AppUtils.booleanOrFalse(this.getNotificationsOptInwhatsapp()),
            this.taxpayerTypeId == null ? "" : this.taxpayerTypeId,
            this.payerObligationId == null ? "" : this.payerObligationId,
            this.taxSchemeId == null ? "" : this.taxSchemeId,
            this.identificationTypeId == null ?
                    "" : this.identificationTypeId,
            this.nationalRegistrationNumber == null ?
                    "" : this.nationalRegistrationNumber,
            this.betweenStreet1 == null ? "" : this.betweenStreet1,
            this.betweenStreet2 == null ? "" : this.betweenStreet2,
            this.geohash == null ? "" : this.geohash);

  }

  /**
   * Copies the fields back from an Address. regionName and defaultShipping, among others, stay
   * null, so after toAddress and this constructor those values read as "" and false.
   */
  public CustomerAddressModel(Address address) {
    this.id = address.getId();
    this.type = address.getType();
    this.firstName = address.getFirstName();
    this.lastName = address.getLastName();
    this.line1 = address.getLine1();
    this.line2 = address.getLine2();
    this.betweenStreet1 = address.getBetweenStreet1();
    this.betweenStreet2 = address.getBetweenStreet2();
    this.streetNumber = address.getStreetNumber();
    this.apartment = address.getApartment();
    this.lot = address.getLot();
    this.neighborhood = address.getNeighborhood();
    this.department = address.getDepartment();
    this.municipality = address.getMunicipality();
    this.urbanization = address.getUrbanization();
    this.city = address.getCity();
    this.region = address.getRegion();
    this.postcode = address.getPostCode();
    this.additionalInformation = address.getAdditionInformation();
    this.phone = address.getPhone();
    this.mobilePhone = address.getMobilePhone();
    this.defaultBilling = address.getDefaultForBilling();
    // LinkedTreeMap is the map type Gson produces for untyped JSON objects; here it carries the
    // single "whatsapp" entry that CustomerOptIns is built from.
    LinkedTreeMap<String, Object> optInsMap = new LinkedTreeMap<>();
    optInsMap.put("whatsapp", address.getWhatsAppNotification());
    this.notifications = new CustomerOptIns(optInsMap);
    this.payerObligationId = address.getPayerObligationId();
    this.identificationTypeId = address.getIdentificationTypeId();
    this.nationalRegistrationNumber = address.getNationalId();
    this.taxSchemeId = address.getTaxSchemeId();
    this.taxpayerTypeId = address.getTaxPayerTypeId();
    this.geohash = address.getGeohash();
  }


  public String getAdditionalInformation() {
    String str = this.additionalInformation;
    return str == null ? "" : str;
  }

  public String getApartment() {
    String str = this.apartment;
    if (str == null) {
      str = "";
    }
    return str;
  }


  public String getBetweenStreet1() {
    String str = this.betweenStreet1;
    return str == null ? "" : str;
  }

  public String getBetweenStreet2() {
    String str = this.betweenStreet2;
    return str == null ? "" : str;
  }

  public String getCity() {
    String str = this.city;
    return str == null ? "" : str;
  }

  public String getCityId() {
    String str = this.cityId;
    return str == null ? "" : str;
  }

  public String getCityName() {
    String str = this.cityName;
    return str == null ? "" : str;
  }

  public String getCompany() {
    String str = this.company;
    return str == null ? "" : str;
  }

  /**
   * A missing isComplete counts as complete: null yields true, whereas the other Boolean flags
   * default to false. For example, a fresh instance from either constructor reports true.
   */
  public Boolean getComplete() {
    Boolean bool = this.isComplete;
    return Boolean.valueOf(bool == null ? true : bool.booleanValue());
  }

  public String getCountry() {
    String str = this.country;
    return str == null ? "" : str;
  }

  public String getCountryCode() {
    String str = this.countryCode;
    return str == null ? "" : str;
  }

  /**
   * Returns 0 when countryId is null.
   */
  public Integer getCountryId() {
    return AppUtils.integerOrZero(this.countryId);
  }

  public String getCountryName() {
    String str = this.countryName;
    return str == null ? "" : str;
  }

  /**
   * Both default flags go through AppUtils.booleanOrFalse, so null reads as false.
   */
  public Boolean getDefaultBilling() {
    return AppUtils.booleanOrFalse(this.defaultBilling);
  }

  public Boolean getDefaultShipping() {
    return AppUtils.booleanOrFalse(this.defaultShipping);
  }

  public String getDepartment() {
    String str = this.department;
    return str == null ? "" : str;
  }

  /**
   * Returns the field unchanged: it starts false, but setFastLaneConfiguration(null) makes this
   * return null.
   */
  public Boolean getFastLaneConfiguration() {
    return this.isFastLaneConfiguration;
  }

  public String getFirstName() {
    String str = this.firstName;
    return str == null ? "" : str;
  }

  public String getGeohash() {
    String str = this.geohash;
    return str == null ? "" : str;
  }

  /**
   * Returns 0 for a missing id, the same default toAddress uses.
   */
  public Integer getId() {
    return AppUtils.integerOrZero(this.id);
  }

  public String getIdentificationTypeId() {
    String str = this.identificationTypeId;
    return str == null ? "" : str;
  }

  /**
   * Returned as stored, so null is possible here, unlike the text getters that default to "".
   */
  public String getInvoiceType() {
    return this.invoiceType;
  }

  public String getLastName() {
    String str = this.lastName;
    return str == null ? "" : str;
  }

  public String getLine1() {
    String str = this.line1;
    return str == null ? "" : str;
  }

  public String getLine2() {
    String str = this.line2;
    return str == null ? "" : str;
  }

  public String getLot() {
    String str = this.lot;
    return str == null ? "" : str;
  }

  /**
   * Also returned as stored and may be null.
   */
  public String getMaternalName() {
    return this.maternalName;
  }

  public String getMobilePhone() {
    String str = this.mobilePhone;
    return str == null ? "" : str;
  }

  public String getMunicipality() {
    String str = this.municipality;
    return str == null ? "" : str;
  }

  public String getNationalRegistrationNumber() {
    String str = this.nationalRegistrationNumber;
    return str == null ? "" : str;
  }

  public String getNeighborhood() {
    String str = this.neighborhood;
    return str == null ? "" : str;
  }

  /**
   * Returns the raw opt-ins holder, which is null after the no-arg constructor.
   */
  public CustomerOptIns getNotifications() {
    return this.notifications;
  }

  public String getPayerObligationId() {
    String str = this.payerObligationId;
    return str == null ? "" : str;
  }

  public String getPhone() {
    String str = this.phone;
    return str == null ? "" : str;
  }

  /**
   * Returned as stored and may be null.
   */
  public PickupStoreModel getPickupStore() {
    return this.pickupStore;
  }

  public String getPostcode() {
    String str = this.postcode;
    return str == null ? "" : str;
  }

  public String getPrefix() {
    String str = this.prefix;
    return str == null ? "" : str;
  }

  /**
   * region and regionName are separate fields. toAddress passes both, while getAddressMap merges
   * them under "region" with regionName taking precedence.
   */
  public String getRegion() {
    String str = this.region;
    return str == null ? "" : str;
  }

  public String getRegionCode() {
    String str = this.regionCode;
    return str == null ? "" : str;
  }

  public String getRegionId() {
    String str = this.regionId;
    return str == null ? "" : str;
  }

  public String getRegionName() {
    String str = this.regionName;
    return str == null ? "" : str;
  }

  public String getStreetNumber() {
    String str = this.streetNumber;
    return str == null ? "" : str;
  }

  public String getTaxIdentificationNumber() {
    String str = this.taxIdentificationNumber;
    return str == null ? "" : str;
  }

  public String getTaxSchemeId() {
    String str = this.taxSchemeId;
    return str == null ? "" : str;
  }

  public String getTaxpayerTypeId() {
    String str = this.taxpayerTypeId;
    return str == null ? "" : str;
  }

  public String getTitle() {
    String str = this.title;
    return str == null ? "" : str;
  }

  public String getType() {
    String str = this.type;
    return str == null ? "" : str;
  }

  public String getUrbanization() {
    String str = this.urbanization;
    return str == null ? "" : str;
  }

  /**
   * Stores null as is; getDefaultShipping then reports false.
   */
  public void setDefaultShipping(Boolean bool) {
    this.defaultShipping = bool;
  }

  /**
   * Accepts null, which getFastLaneConfiguration then returns unchanged.
   */
  public void setFastLaneConfiguration(Boolean bool) {
    this.isFastLaneConfiguration = bool;
  }

  /**
   * Prints the raw fields, so missing values read as null. notifications, pickupStore and geohash
   * are not included.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("CustomerAddressModel{id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", title='");
    stringBuilder.append(this.title);
    stringBuilder.append('\'');
    stringBuilder.append(", type='");
    stringBuilder.append(this.type);
    stringBuilder.append('\'');
    stringBuilder.append(", firstName='");
    stringBuilder.append(this.firstName);
    stringBuilder.append('\'');
    stringBuilder.append(", lastName='");
    stringBuilder.append(this.lastName);
    stringBuilder.append('\'');
    stringBuilder.append(", prefix='");
    stringBuilder.append(this.prefix);
    stringBuilder.append('\'');
    stringBuilder.append(", line1='");
    stringBuilder.append(this.line1);
    stringBuilder.append('\'');
    stringBuilder.append(", line2='");
    stringBuilder.append(this.line2);
    stringBuilder.append('\'');
    stringBuilder.append(", betweenStreet1='");
    stringBuilder.append(this.betweenStreet1);
    stringBuilder.append('\'');
    stringBuilder.append(", betweenStreet2='");
    stringBuilder.append(this.betweenStreet2);
    stringBuilder.append('\'');
    stringBuilder.append(", streetNumber='");
    stringBuilder.append(this.streetNumber);
    stringBuilder.append('\'');
    stringBuilder.append(", apartment='");
    stringBuilder.append(this.apartment);
    stringBuilder.append('\'');
    stringBuilder.append(", lot='");
    stringBuilder.append(this.lot);
    stringBuilder.append('\'');
    stringBuilder.append(", neighborhood='");
    stringBuilder.append(this.neighborhood);
    stringBuilder.append('\'');
    stringBuilder.append(", department='");
    stringBuilder.append(this.department);
    stringBuilder.append('\'');
    stringBuilder.append(", municipality='");
    stringBuilder.append(this.municipality);
    stringBuilder.append('\'');
    stringBuilder.append(", urbanization='");
    stringBuilder.append(this.urbanization);
    stringBuilder.append('\'');
    stringBuilder.append(", city='");
    stringBuilder.append(this.city);
    stringBuilder.append('\'');
    stringBuilder.append(", cityId='");
    stringBuilder.append(this.cityId);
    stringBuilder.append('\'');
    stringBuilder.append(", cityName='");
    stringBuilder.append(this.cityName);
    stringBuilder.append('\'');
    stringBuilder.append(", region='");
    stringBuilder.append(this.region);
    stringBuilder.append('\'');
    stringBuilder.append(", regionId='");
    stringBuilder.append(this.regionId);
    stringBuilder.append('\'');
    stringBuilder.append(", regionCode='");
    stringBuilder.append(this.regionCode);
    stringBuilder.append('\'');
    stringBuilder.append(", regionName='");
    stringBuilder.append(this.regionName);
    stringBuilder.append('\'');
    stringBuilder.append(", postcode='");
    stringBuilder.append(this.postcode);
    stringBuilder.append('\'');
    stringBuilder.append(", additionalInformation='");
    stringBuilder.append(this.additionalInformation);
    stringBuilder.append('\'');
    stringBuilder.append(", phone='");
    stringBuilder.append(this.phone);
    stringBuilder.append('\'');
    stringBuilder.append(", mobilePhone='");
    stringBuilder.append(this.mobilePhone);
    stringBuilder.append('\'');
    stringBuilder.append(", countryId=");
    stringBuilder.append(this.countryId);
    stringBuilder.append(", countryCode='");
    stringBuilder.append(this.countryCode);
    stringBuilder.append('\'');
    stringBuilder.append(", countryName='");
    stringBuilder.append(this.countryName);
    stringBuilder.append('\'');
    stringBuilder.append(", taxIdentificationNumber='");
    stringBuilder.append(this.taxIdentificationNumber);
    stringBuilder.append('\'');
    stringBuilder.append(", defaultBilling=");
    stringBuilder.append(this.defaultBilling);
    stringBuilder.append(", isFastLaneConfiguration=");
    stringBuilder.append(this.isFastLaneConfiguration);
    stringBuilder.append(", defaultShipping=");
    stringBuilder.append(this.defaultShipping);
    stringBuilder.append(", maternalName='");
    stringBuilder.append(this.maternalName);
    stringBuilder.append('\'');
    stringBuilder.append(", invoiceType='");
    stringBuilder.append(this.invoiceType);
    stringBuilder.append('\'');
    stringBuilder.append(", country='");
    stringBuilder.append(this.country);
    stringBuilder.append('\'');
    stringBuilder.append(", company='");
    stringBuilder.append(this.company);
    stringBuilder.append('\'');
    stringBuilder.append(", payerObligationId='");
    stringBuilder.append(this.payerObligationId);
    stringBuilder.append('\'');
    stringBuilder.append(", identificationTypeId='");
    stringBuilder.append(this.identificationTypeId);
    stringBuilder.append('\'');
    stringBuilder.append(", nationalRegistrationNumber='");
    stringBuilder.append(this.nationalRegistrationNumber);
    stringBuilder.append('\'');
    stringBuilder.append(", taxSchemeId='");
    stringBuilder.append(this.taxSchemeId);
    stringBuilder.append('\'');
    stringBuilder.append(", taxpayerTypeId='");
    stringBuilder.append(this.taxpayerTypeId);
    stringBuilder.append('\'');
    // isComplete is printed in quotes and as its raw value, so a missing value shows null here
    // while getComplete reports true.
    stringBuilder.append(", isComplete='");
    stringBuilder.append(this.isComplete);
    stringBuilder.append('\'');
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
