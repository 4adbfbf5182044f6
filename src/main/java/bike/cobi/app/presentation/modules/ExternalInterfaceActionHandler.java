/*
 * Reports whether an external interface action has already been consumed and by whom: NOT_CONSUMED
 * (0) means it is free, and 1 to 3 name the consuming component.
 */
package bike.cobi.app.presentation.modules;

import android.support.annotation.IntRange;

import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;

public interface ExternalInterfaceActionHandler {
  int NOT_CONSUMED = 0;
  int CONSUMED_BY_NOTIFICATION = 1;
  int CONSUMED_BY_TRAFFIC_WARNING = 2;
  int CONSUMED_BY_SMART_SCREEN = 3;

  @IntRange(from = NOT_CONSUMED, to = CONSUMED_BY_SMART_SCREEN)
  int getExternalInterfaceActionStatus(ExternalInterfaceAction externalInterfaceAction);
}
