/*
 * Stand-in for the host cockpit framework: a group box whose caption holds a div (for an icon)
 * before its label.
 */
package de.hybris.platform.cockpit.components;

import org.zkoss.zul.Caption;
import org.zkoss.zul.Div;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Label;


public class AdvancedGroupbox extends Groupbox
{
	private final Div preLabelComponent = new Div();
	private final Label label = new Label();

	public AdvancedGroupbox()
	{
		super();
		final Caption caption = new Caption();
		preLabelComponent.setStyle("display:inline");
		caption.appendChild(preLabelComponent);
		caption.appendChild(label);
		appendChild(caption);
	}

	/** Sets the caption's label. */
	public void setLabel(final String text)
	{
		label.setValue(text);
	}

	/** @return the div in the caption before the label */
	public Div getPreLabelComponent()
	{
		return preLabelComponent;
	}
}
