/*
 * One ad revenue record that serves two roles: a row in the ad_revenues table through Room, and
 * the JSON body posted to the server through Gson. Room takes column names from the field names,
 * and Gson takes keys from the @SerializedName values.
 */
package com.calbedor.mobileprinter.revenue;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "ad_revenues")
public class AdRevenue {
  @PrimaryKey(autoGenerate = true)
  private int id = 0;

  @SerializedName("valuemicros")
  private long valuemicros;

  @SerializedName("currency")
  private String currency;

  @SerializedName("precision")
  private String precision;

  @SerializedName("adunitid")
  private String adunitid;

  @SerializedName("network")
  private String network;

  @SerializedName("referenceUrl")
  private String referenceUrl;

  @SerializedName("appInstanceId")
  private String appInstanceId;

  @SerializedName("appPackage")
  private String appPackage;

  /**
   * The id is left out here. Room fills it through setId when it reads rows back, and new objects
   * keep 0 until they are inserted.
   */
  public AdRevenue(
      long valuemicros,
      String currency,
      String precision,
      String adunitid,
      String network,
      String referenceUrl,
      String appInstanceId,
      String appPackage
  ) {
    this.valuemicros = valuemicros;
    this.currency = currency;
    this.precision = precision;
    this.adunitid = adunitid;
    this.network = network;
    this.referenceUrl = referenceUrl;
    this.appInstanceId = appInstanceId;
    this.appPackage = appPackage;
  }

  @Override
  public String toString() {
    // All fields except id are printed, so two stored rows with equal data print the same.
    return "AdRevenue{" +
        "valuemicros=" + valuemicros +
        ", currency='" + currency + '\'' +
        ", precision='" + precision + '\'' +
        ", adunitid='" + adunitid + '\'' +
        ", network='" + network + '\'' +
        ", referenceUrl='" + referenceUrl + '\'' +
        ", appInstanceId='" + appInstanceId + '\'' +
        ", appPackage='" + appPackage + '\'' +
        '}';
  }

  public String getAdunitid() {
    return adunitid;
  }

  public String getAppInstanceId() {
    return appInstanceId;
  }

  public String getAppPackage() {
    return appPackage;
  }

  public String getCurrency() {
    return currency;
  }

  public int getId() {
    return id;
  }

  public String getNetwork() {
    return network;
  }

  public String getPrecision() {
    return precision;
  }

  public String getReferenceUrl() {
    return referenceUrl;
  }

  public long getValuemicros() {
    return valuemicros;
  }

  public void setAdunitid(String adunitid) {
    this.adunitid = adunitid;
  }

  public void setAppInstanceId(String appInstanceId) {
    this.appInstanceId = appInstanceId;
  }

  public void setAppPackage(String appPackage) {
    this.appPackage = appPackage;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setNetwork(String network) {
    this.network = network;
  }

  public void setPrecision(String precision) {
    this.precision = precision;
  }

  public void setReferenceUrl(String referenceUrl) {
    this.referenceUrl = referenceUrl;
  }

  public void setValuemicros(long valuemicros) {
    this.valuemicros = valuemicros;
  }
}
