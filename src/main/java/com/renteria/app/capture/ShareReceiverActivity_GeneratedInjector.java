/*
 * Lets the component fill ShareReceiverActivity's fields through one method.
 */
package com.renteria.app.capture;

public interface ShareReceiverActivity_GeneratedInjector {
  void injectShareReceiverActivity(ShareReceiverActivity shareReceiverActivity);
}
