// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /**
     * Checks f_93623_ first, whereas Minecraft's Button.onPress calls the handler without that
     * check and leaves it to mouse clicks.
     */
    public void onPress() {
        if (f_93623_) {
            onPress.onPress(this);
        }
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        Component createNarrationMessage(Supplier<Component> defaultNarration);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private Button button;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            button = new Button(x, y, width, height, message, onPress, Supplier::get);
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}
