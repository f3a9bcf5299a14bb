/*
 * Stand-in for the host cockpit framework: a div with an inner container div for its content.
 */
package de.hybris.platform.cockpit.components;

import org.zkoss.zul.Div;


public class StyledDiv extends Div
{
	private final Div containerDiv = new Div();

	public StyledDiv()
	{
		super();
		appendChild(containerDiv);
	}

	public Div getContainerDiv()
	{
		return containerDiv;
	}
}
