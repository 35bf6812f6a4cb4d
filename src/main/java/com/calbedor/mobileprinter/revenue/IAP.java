/*
 * Maps one purchase to a row of the iap table, with one column per field and the same names. Code
 * outside builds it from a billing purchase plus install and referrer data, and gets it back from
 * IAPDao. Room reads the fields through the getters and fills them back through the full
 * constructor and setId.
 */
package com.calbedor.mobileprinter.revenue;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/**
 * One in-app purchase as kept in the "iap" table and posted to the revenue server.
 */
@Entity(tableName = "iap")
public class IAP {
  /**
   * The 0 default lets Room treat the id as unset, so it assigns the next AUTOINCREMENT value on
   * insert. setId is there for Room to write the key back when it reads rows.
   */
  @PrimaryKey(autoGenerate = true)
  private int id = 0;

  private String orderId;
  private String appInstanceId;
  private String purchaseToken;
  private String developerPayload;
  private String originalJson;
  private String packageName;
  private String signature;
  private int purchaseState;
  /**
   * Stored as INTEGER NOT NULL, like every other primitive field here.
   */
  private long purchaseTime;
  private int quantity;
  /**
   * SQLite cannot hold a list, so this is kept in the TEXT column skus through the database's type
   * converter. It may be null, because that column is nullable.
   */
  private ArrayList<String> skus;
  /**
   * Booleans go into INTEGER NOT NULL columns, so a read row always has a definite true or false.
   */
  private boolean acknowledged;
  private boolean autoRenewing;
  private String referrerUrl;
  private long referrerClickTime;
  private long appInstallTime;
  private long instantExperienceLaunched;

  /**
   * Takes every column except id, in the table's column order. Room calls it when it turns a row
   * back into an IAP, matching each parameter to the field of the same name. The skus list is
   * stored as passed, not copied.
   */
  public IAP(String orderId, String appInstanceId, String purchaseToken, String developerPayload, String originalJson, String packageName, String signature, int purchaseState, long purchaseTime, int quantity, ArrayList<String> skus, boolean acknowledged, boolean autoRenewing, String referrerUrl, long referrerClickTime, long appInstallTime, long instantExperienceLaunched) {
    this.orderId = orderId;
    this.appInstanceId = appInstanceId;
    this.purchaseToken = purchaseToken;
    this.developerPayload = developerPayload;
    this.originalJson = originalJson;
    this.packageName = packageName;
    this.signature = signature;
    this.purchaseState = purchaseState;
    this.purchaseTime = purchaseTime;
    this.quantity = quantity;
    this.skus = skus;
    this.acknowledged = acknowledged;
    this.autoRenewing = autoRenewing;
    this.referrerUrl = referrerUrl;
    this.referrerClickTime = referrerClickTime;
    this.appInstallTime = appInstallTime;
    this.instantExperienceLaunched = instantExperienceLaunched;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getAppInstanceId() {
    return appInstanceId;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public String getDeveloperPayload() {
    return developerPayload;
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getSignature() {
    return signature;
  }

  public int getPurchaseState() {
    return purchaseState;
  }

  public long getPurchaseTime() {
    return purchaseTime;
  }

  public int getQuantity() {
    return quantity;
  }

  public ArrayList<String> getSkus() {
    return skus;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }

  public boolean isAutoRenewing() {
    return autoRenewing;
  }

  public String getReferrerUrl() {
    return referrerUrl;
  }

  public long getReferrerClickTime() {
    return referrerClickTime;
  }

  public long getAppInstallTime() {
    return appInstallTime;
  }

  public long getInstantExperienceLaunched() {
    return instantExperienceLaunched;
  }
}
