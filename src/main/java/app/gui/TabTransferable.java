/*
 * Transferable that hands over a component reference for a tab drag, returning the same component
 * whatever flavor is asked for.
 */
package app.gui;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

final class TabTransferable implements Transferable {
	private static final DataFlavor localObjectFlavor;

	static {
		localObjectFlavor = new DataFlavor("application/x-java-jvm-local-objectref", "test");
	}

	private final Component component;

	protected TabTransferable(final Component component) {
		super();
		this.component = component;
	}

	@Override
	public final Object getTransferData(final DataFlavor flavor) {
		return component;
	}

	@Override
	public final DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { localObjectFlavor };
	}

	@Override
	public final boolean isDataFlavorSupported(final DataFlavor flavor) {
		// Any flavor whose presentable name is "test", like the one advertised, is reported as
		// supported.
		return (flavor.getHumanPresentableName().equals("test"));
	}
}
