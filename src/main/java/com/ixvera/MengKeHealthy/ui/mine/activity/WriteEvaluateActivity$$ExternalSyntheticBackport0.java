/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

public final /* synthetic */ class WriteEvaluateActivity$$ExternalSyntheticBackport0 {
}
