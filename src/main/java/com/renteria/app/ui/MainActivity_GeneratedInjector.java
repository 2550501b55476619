/*
 * One-method contract for injecting dependencies into an existing MainActivity.
 */
package com.renteria.app.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
