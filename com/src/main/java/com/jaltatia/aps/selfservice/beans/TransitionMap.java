package com.jaltatia.aps.selfservice.beans;

/**
 * One transition entry kept as Strings. Nothing links or checks the fields against each other, so
 * any of them may be null independently.
 */
public class TransitionMap {

	/**
	 * The threshold is text, so a caller comparing a score against it must parse it first. The
	 * spelling in the name carries into the accessors and the derived property name.
	 */
	private String confidenceThreasold;
	private String destinationAction;
	private String destinationNode;
	private String dialogState;
	/**
	 * Intent and product are independent fields. Setting one does not clear or require the other.
	 */
	private String intent;
	private String product;

	/**
	 * @return the confidenceThreasold
	 */
	public String getConfidenceThreasold() {
		return this.confidenceThreasold;
	}

	/**
	 * @param confidenceThreasold
	 *            the confidenceThreasold to set
	 */
	public void setConfidenceThreasold(final String confidenceThreasold) {
		this.confidenceThreasold = confidenceThreasold;
	}

	/**
	 * @return the destinationAction
	 */
	public String getDestinationAction() {
		return this.destinationAction;
	}

	/**
	 * @param destinationAction
	 *            the destinationAction to set
	 */
	public void setDestinationAction(final String destinationAction) {
		this.destinationAction = destinationAction;
	}

	/**
	 * @return the dialogState
	 */
	public String getDialogState() {
		return this.dialogState;
	}

	/**
	 * @param dialogState
	 *            the dialogState to set
	 */
	public void setDialogState(final String dialogState) {
		this.dialogState = dialogState;
	}

	/**
	 * @return the destinationNode
	 */
	public String getDestinationNode() {
		return this.destinationNode;
	}

	/**
	 * @param destinationNode
	 *            the destinationNode to set
	 */
	public void setDestinationNode(final String destinationNode) {
		this.destinationNode = destinationNode;
	}

	/**
	 * @return the intent
	 */
	public String getIntent() {
		return this.intent;
	}

	/**
	 * @param intent
	 *            the intent to set
	 */
	public void setIntent(final String intent) {
		this.intent = intent;
	}

	/**
	 * @return the product
	 */
	public String getProduct() {
		return this.product;
	}

	/**
	 * @param product
	 *            the product to set
	 */
	public void setProduct(final String product) {
		this.product = product;
	}

}
