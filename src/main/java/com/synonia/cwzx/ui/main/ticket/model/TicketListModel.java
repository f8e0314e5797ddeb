/*
 * Carries only a private name field, with no constructor, getter or setter declared for it.
 */
package com.synonia.cwzx.ui.main.ticket.model;

public class TicketListModel {
    private String name;
}
