/*
 * Holds a customer profile that is passed in whole through the constructor. With private fields
 * and no setters, values change only by building a new instance.
 */
package com.galnevik.android.model.customer;

/**
 * Most String getters return "" for null; getGender, getUuid and getGalnevikPlus return raw values
 * and may be null.
 */
public final class CustomerProfileModel {
  private String name;
  private String lastName;
  private String email;
  /**
   * Kept as a string and returned unparsed, in whatever format the caller supplied.
   */
  private String bornDate;
  private String customerId;
  private String gender;
  /**
   * Boxed, so it can be null; getGalnevikPlus passes null through, and unboxing that result into a
   * boolean throws NullPointerException.
   */
  private Boolean galnevikPlus;
  private String uuid;

  public CustomerProfileModel(String name, String lastName, String email, String bornDate, String customerId, String gender, Boolean galnevikPlus, String uuid) {
    this.name = name;
    this.lastName = lastName;
    this.email = email;
    this.bornDate = bornDate;
    this.customerId = customerId;
    this.gender = gender;
    this.galnevikPlus = galnevikPlus;
    this.uuid = uuid;
  }

  public final String getBornDate() {
    String bornDate = this.bornDate;
    String result = bornDate != null? bornDate : "";

    return result;
  }

  public final String getCustomerId() {
    String customerId = this.customerId;
    String result = customerId != null? customerId : "";

    return result;
  }

  public final String getEmail() {
    String email = this.email;
    String result = email != null? email : "";

    return result;
  }

  public final String getGender() {
    return this.gender;
  }

  public final String getLastName() {
    String lastName = this.lastName;
    String result = lastName != null? lastName : "";

    return result;
  }

  public final Boolean getGalnevikPlus() {
    return this.galnevikPlus;
  }

  public final String getName() {
    String name = this.name;
    String result = name != null? name : "";

    return result;
  }

  public final String getUuid() {
    return this.uuid;
  }
}
