/*
 * Holds no members, and the private constructor prevents any instance.
 */
package com.motorola.oemconfig.repository;

public final class ResourceIds {
  private ResourceIds() {
  }
}
