/*
 * Holds no members; its only content is the BindingBuildInfo annotation.
 */
package com.calbedor.mobileprinter;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
