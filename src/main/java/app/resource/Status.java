/*
 * Three states a Resource reports: success, error, or loading.
 */
package app.resource;

public enum Status
{
    SUCCESS,
    ERROR,
    LOADING;

    private Status()
    {
    }
}
