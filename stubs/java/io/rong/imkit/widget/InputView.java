// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: only the board listener; ConversationFragment calls it when its
// extension board opens or closes.
package io.rong.imkit.widget;

public final class InputView {
    private InputView() {
    }

    public interface IInputBoardListener {
        void onBoardExpanded(int height);

        void onBoardCollapsed();
    }
}
