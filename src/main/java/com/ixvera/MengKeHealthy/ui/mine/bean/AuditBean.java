/*
 * Empty Serializable class with no fields or methods, so it carries no data.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

public class AuditBean implements Serializable {
}
