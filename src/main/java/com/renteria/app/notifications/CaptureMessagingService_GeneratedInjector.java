/*
 * One-method contract for injecting dependencies into an existing CaptureMessagingService.
 */
package com.renteria.app.notifications;

public interface CaptureMessagingService_GeneratedInjector {
  void injectCaptureMessagingService(CaptureMessagingService captureMessagingService);
}
