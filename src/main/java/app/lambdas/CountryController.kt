package app.lambdas

/** Controller of a [CountryElement]. */
class CountryController : ElementController
