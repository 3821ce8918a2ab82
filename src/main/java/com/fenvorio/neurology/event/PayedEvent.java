/*
 * Event object that carries only a message string, set once at construction.
 */
package com.fenvorio.neurology.event;

/**
 * 会诊费用支付成功后通过 EventBus 发出的事件
 */
public class PayedEvent {

	private final String message;

	public PayedEvent(String message) {
		this.message = message;
	}
}
