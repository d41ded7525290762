package sheet

/** An event of the payment sheet, handed to the sheet's listener. */
interface SheetEvent
