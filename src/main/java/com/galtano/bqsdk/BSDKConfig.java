/*
 * Holds the SDK's setup values as a plain mutable holder: build type, flavor, SDK key, a suffix
 * string named sunfix, and a map of default remote-config values. The values can be filled in two
 * ways. The nested Builder has chaining setters, and its build() copies every field into a new
 * instance. Alternatively, the no-argument constructor can be used, followed by the setters.
 */
package com.galtano.bqsdk;

import java.util.Map;

public class BSDKConfig {

    private String buildType;
    private String flavor;
    private String sdkKey;
    private String sunfix;
    /**
     * The map is assigned by reference from the builder or setter, not copied, so later changes
     * the caller makes to it show through here.
     */
    private Map<String, Object> defaultRemoteConfig;


    /**
     * Mirrors the five config fields; any field that is never set stays null in the config that
     * build() returns.
     */
    public static class Builder {
        private String buildType;
        private String flavor;
        private String sdkKey;
        private String sunfix;
        private Map<String, Object> defaultRemoteConfig;


        public BSDKConfig build() {
            return new BSDKConfig(this);
        }

        public Builder setBuildType(String buildType) {
            this.buildType = buildType;
            return this;
        }

        public Builder setFlavor(String flavor) {
            this.flavor = flavor;
            return this;
        }


        public Builder setDefaultRemoteConfig(Map<String, Object> defaultRemoteConfig) {
            this.defaultRemoteConfig = defaultRemoteConfig;
            return this;
        }


        public Builder setSdkKey(String key) {
            this.sdkKey = key;
            return this;
        }

        public Builder setSunfix(String sunfix) {
            this.sunfix = sunfix;
            return this;
        }

    }


    /**
     * Copies each builder field as is, so one builder can produce several configs that share the
     * same default map.
     */
    public BSDKConfig(Builder builder) {
        this.buildType = builder.buildType;
        this.flavor = builder.flavor;
        this.sdkKey = builder.sdkKey;
        this.sunfix = builder.sunfix;
        this.defaultRemoteConfig = builder.defaultRemoteConfig;

    }

    /**
     * Leaves every field null, for callers that fill the config through the setters below.
     */
    public BSDKConfig() {
    }

    public String getBuildType() {
        return buildType;
    }

    public Map<String, Object> getDefaultRemoteConfig() {
        return defaultRemoteConfig;
    }



    public String getFlavor() {
        return flavor;
    }

    public String getSdkKey() {
        return sdkKey;
    }


    public String getSunfix() {
        return sunfix;
    }


    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public void setDefaultRemoteConfig(Map<String, Object> defaultRemoteConfig) {
        this.defaultRemoteConfig = defaultRemoteConfig;
    }


    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }


    public void setSunfix(String sunfix) {
        this.sunfix = sunfix;
    }
}
