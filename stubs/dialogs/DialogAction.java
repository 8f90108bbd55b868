// Stand-in for the prompt dialog library's button identifiers.
package dialogs;

public enum DialogAction {
    POSITIVE
}
