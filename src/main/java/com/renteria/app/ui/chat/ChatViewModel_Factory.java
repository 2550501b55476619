/*
 * Creates ChatViewModel objects from a CaptureApi, a UserIdProvider and a SpaceContext. get()
 * fetches one value from each stored provider in that order and passes them to newInstance, so
 * every call yields a new ChatViewModel. create wraps the three providers in a factory, and
 * newInstance builds the view model from values already in hand.
 */
package com.renteria.app.ui.chat;

import com.renteria.app.data.SpaceContext;
import com.renteria.app.data.UserIdProvider;
import com.renteria.app.data.remote.CaptureApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<CaptureApi> captureApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<SpaceContext> spaceContextProvider;

  public ChatViewModel_Factory(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<SpaceContext> spaceContextProvider) {
    this.captureApiProvider = captureApiProvider;
    this.userIdProvider = userIdProvider;
    this.spaceContextProvider = spaceContextProvider;
  }

  @Override
  public ChatViewModel get() {
    return newInstance(captureApiProvider.get(), userIdProvider.get(), spaceContextProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<CaptureApi> captureApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<SpaceContext> spaceContextProvider) {
    return new ChatViewModel_Factory(captureApiProvider, userIdProvider, spaceContextProvider);
  }

  /**
   * Argument order must match the ChatViewModel constructor; all three values are passed straight
   * through.
   */
  public static ChatViewModel newInstance(CaptureApi captureApi, UserIdProvider userIdProvider,
      SpaceContext spaceContext) {
    return new ChatViewModel(captureApi, userIdProvider, spaceContext);
  }
}
